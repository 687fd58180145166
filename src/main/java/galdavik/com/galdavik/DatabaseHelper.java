/*
 * Keeps contacts as name and mobile pairs in a local SQLite table, with methods to insert one,
 * delete by name, and write every stored mobile number into a TextView. The open helper creates
 * the table the first time the database is opened. It drops and recreates the table when the
 * schema version given to the superclass constructor is raised, so the stored rows are lost.
 */
package galdavik.com.galdavik;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.TextView;

public class DatabaseHelper extends SQLiteOpenHelper {



    public static final String DATABASENAME ="MYCONTACTS.db";
    public static final String TABLE_NAME = "mycontacts";
    public static final String COLUMN_ID ="ID";
    public static final String COLUMN_NAME  ="name";
    public static final String COLUMN_MOBILE = "mobilenumber";


    public DatabaseHelper(Context context) {
        super(context,DATABASENAME,null,1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is an INTEGER PRIMARY KEY, so SQLite assigns it on every insert that leaves it out,
        // as addperson does.
        db.execSQL("CREATE TABLE "+TABLE_NAME+"("+COLUMN_ID+" INTEGER PRIMARY KEY ,"
                +COLUMN_NAME+" TEXT ,"+COLUMN_MOBILE+" TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

    public boolean addperson(String name,String mobile){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(COLUMN_NAME,name);
        contentValues.put(COLUMN_MOBILE,mobile);
        // insert returns the new row id, or -1 when the insert fails, and that is all the boolean
        // reports.
        long result=db.insert(TABLE_NAME,null,contentValues);
        if (result==-1){
            return false;
        }
        else return true;

    }
    public void deletePerson (String  name) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (name == null) {
            return;
        }
        // Removes every row whose name matches exactly, so all contacts that share a duplicate
        // name go together.
        db.delete(TABLE_NAME, COLUMN_NAME + " = ?", new String[]{name});
        // return value : Number of rows affected
    }
    public void getall(TextView show){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( " SELECT * FROM mycontacts", null );
        show.setText("");
        while(res.moveToNext())
        {
            // Index 2 is the mobile number column, from the column order in onCreate, so only
            // numbers are listed, one per line.
            show.append(res.getString(2)+"\n");
        }
        res.close();


    }
}
