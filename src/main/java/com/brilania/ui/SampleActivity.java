package com.brilania.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.SocialConnectDiscoverAdapter;
import com.brilania.model.ConnectPostModel;

import java.util.List;

/**
 * Hosts SampleFragment inside R.id.container.
 */
public class SampleActivity extends AppCompatActivity {

    ConnectPostModel connectPostModel;
    RecyclerView rv_sample;

    LinearLayoutManager linearLayoutManager;
    int requiredpageno = 1;

    List<ConnectPostModel.Datum> full_list_of_page;
    SocialConnectDiscoverAdapter socialConnectDiscoverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // creating a FragmentTransaction object
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A new fragment is added only on first creation; a restored one is kept. commit() is asynchronous, so the
        // fragment's view is created after onCreate returns.
        if (savedInstanceState == null) {
            SampleFragment fragment = new SampleFragment();
            transaction.add(R.id.container,fragment);
            transaction.commit();
        }
    }
}
