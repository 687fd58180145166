/*
 * Contact form with name and mobile fields and a result TextView. The single click handler
 * btn_click picks an action by the button's id: save a contact, list all mobile numbers, or delete
 * by name. Each action goes through one DatabaseHelper created in onCreate.
 */
package galdavik.com.galdavik;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class addcontacts extends AppCompatActivity {

    DatabaseHelper databaseHelper;
    EditText name,mobile;
    TextView show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcontacts);
        databaseHelper= new DatabaseHelper(this);
        name=findViewById(R.id.editText6);
        mobile=findViewById(R.id.editText7);
        show=findViewById(R.id.textView18);



    }

    public void btn_click(View view) {
        switch (view.getId()){
            case R.id.button9:
                // Saves whatever is typed, including empty strings; the toast only reports whether
                // the insert returned a row id.
                boolean result=databaseHelper.addperson(name.getText().toString(),mobile.getText().toString());
                if (result){
                    Toast.makeText(addcontacts.this,"Saved Succesful",Toast.LENGTH_LONG).show();
                        }
                else
                    Toast.makeText(addcontacts.this,"Sorry try again",Toast.LENGTH_LONG).show();
                break;

            case R.id.button8:
                // Replaces the TextView's text with every stored mobile number.
                databaseHelper.getall(show);
                break;

            case R.id.button11:
                // Deletes every contact whose name equals the name field exactly, with no message
                // on the result.
                databaseHelper.deletePerson(name.getText().toString());
                break;
        }
    }
}
