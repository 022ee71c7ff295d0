/*
 * Main screen: on creation it sends a test-data request, puts an InformationPage fragment in the
 * information container, and wires a button that opens a simple dialog. Tapping the image leaves
 * for BottomBarActivity. The activity is itself the Retrofit callback, so the result of callApi
 * arrives in onResponse or onFailure.
 */
package com.brilania;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilania.apiservices.HttpRef;
import com.brilania.fragments.InformationPage;
import com.brilania.model.TestDataModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.PrintO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements Callback<TestDataModel> {
    FragmentManager fragmentManager;
    ImageView imageView;
    FrameLayout information;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        information = findViewById(R.id.information);
        imageView = findViewById(R.id.imageView);
        // The request is queued before the fragment and listeners are set up, and its result comes
        // back later through this activity's callback methods.
        callApi();

        fragmentManager = getSupportFragmentManager();
        showInformationPage(fragmentManager);
        SwitchCompat switchCompat = findViewById(R.id.switchCompat);
        Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.MyDialog);
                alertDialogBuilder
                        .setTitle("Title")
                        .setMessage("Message")
                        .show();

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BottomBarActivity.class);
                startActivity(intent);
                // finish removes this activity, so pressing Back in BottomBarActivity does not
                // return here.
                finish();
            }
        });
    }

    public void callApi(){
        HttpRef.createService().getTestData().enqueue(this);
    }


    @Override
    public void onResponse(Call<TestDataModel> call, Response<TestDataModel> response) {
        // An errCode of 0 counts as success, and only the first result's comment text is logged;
        // any other code shows the server's errMsg as a toast. A null body or an empty results
        // list throws, and the catch prints it instead of letting it escape.
        try {
            if (response.body().getError().getErrCode()==0){
                PrintO.log("Notify Contact"+(response.body().getResults().get(0).getCommenttxt()));
            }else {
                CustomToast.toast(response.body().getError().getErrMsg(), MainActivity.this);
            }

        }catch (Exception e){
            System.out.println("Exception:===="+e.getLocalizedMessage());

            e.getLocalizedMessage();
        }
    }

    @Override
    public void onFailure(Call<TestDataModel> call, Throwable t) {
        // Network or conversion failures are only printed to standard output, and the screen does
        // not change.
        System.out.println("Fail"+t.getLocalizedMessage());
    }

    public void showInformationPage(FragmentManager manager){
        InformationPage informationPage = new InformationPage();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in R.id.information before adding the new page, so
        // repeated calls do not stack pages.
        transaction.replace(R.id.information, informationPage);
        transaction.commit();
    }
}
