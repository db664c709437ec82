/*
 * Builds a fixed list of five a_2 entries, created with the codes 1, 3, 10, 31 and 100 and each
 * given two strings through a() and b(), and opens PermissionListActivity with that list as soon
 * as the activity is created.
 */
package com.test.rommatch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.ht.a_2;

import com.test.rommatch.activity.PermissionListActivity;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<a_2> list = new ArrayList<>();
        a_2 entry1 = new a_2(1);
        entry1.a("ddddddddd");
        entry1.b("dddddddddsssssss");

        list.add(entry1);

        a_2 entry2 = new a_2(3);
        entry2.a("ddddddddd1");
        entry2.b("dddddddddsssssss1");

        list.add(entry2);

        a_2 entry3 = new a_2(10);
        entry3.a("ddddddddd2");
        entry3.b("dddddddddsssssss2");

        list.add(entry3);

        a_2 entry4 = new a_2(31);
        entry4.a("ddddddddd3");
        entry4.b("dddddddddsssssss3");

        list.add(entry4);

        a_2 entry5 = new a_2(100);
        entry5.a("ddddddddd4");
        entry5.b("dddddddddsssssss4");

        list.add(entry5);

        // The three-argument overload sets entrance to 0 and starts the list activity for a result
        // with request code 100, but this activity does not handle the returned result.
        PermissionListActivity.startPermissionList(this, list, false);

    }
}
