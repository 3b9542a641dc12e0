package com.velletra.sales;


import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TodoListAdapter;
import com.google.android.material.tabs.TabLayout;
import com.velletra.sales.model.ToDo;

import database.ToDoRepository;

import java.util.ArrayList;

public class ToDoListActivity extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_do_list);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        tv.setText(getString(R.string.todo_list));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is set before setupWithViewPager so the tabs are created from its
        // getPageTitle() values.
        viewPager.setAdapter(new ToDoPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    class ToDoPagerAdapter extends FragmentPagerAdapter {

        /**
         * Title order must match the positions in getItem(): 0 is Pending and 1 is Done. The count comes
         * from this array, so a title without a branch in getItem() makes it return null.
         */
        String[] titles = {ToDoListActivity.this.getString(R.string.pending_list), ToDoListActivity.this.getString(R.string.done_list)};

        public ToDoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages, one for each title.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new PendingListFragment();
            } else if (position == 1) {
                return new DoneListFragment();
            }

            return null;
        }
    }

    /**
     * A static nested class, so the framework can recreate it without an instance of the enclosing
     * activity.
     */
    @SuppressLint("ValidFragment")
    public static class PendingListFragment extends Fragment {

        View rootView;

        ListView listView;

        ArrayList<ToDo> items;

        ToDoRepository dbHelper;
        TodoListAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the ViewPager attaches the returned view itself.
            rootView = inflater.inflate(R.layout.lay_listview, container, false);

            listView = rootView.findViewById(R.id.listViewItems);

            loadPendingItems();

            return rootView;
        }

        private void loadPendingItems() {

            // After this call dbHelper is non-null, which is what onResume() checks before
            // reloading.
            dbHelper = new ToDoRepository(getActivity());
            // The status string must match the value stored for pending items; the same string
            // sets the adapter's mode.
            items = dbHelper.getByStatus("Pending");

            adapter = new TodoListAdapter(getActivity(), items, "Pending");
            listView.setAdapter(adapter);
        }

        @Override
        public void onResume() {
            super.onResume();

            // On first display this runs right after onCreateView, so the list is queried twice;
            // on later resumes it picks up changes made elsewhere. A new adapter replaces the old
            // one each time.
            if (dbHelper != null && listView != null) {

                items = dbHelper.getByStatus("Pending");

                adapter = new TodoListAdapter(getActivity(), items, "Pending");
                listView.setAdapter(adapter);
            }
        }
    }

    @SuppressLint("ValidFragment")
    public static class DoneListFragment extends Fragment {

        View rootView;

        ListView listView;

        ArrayList<ToDo> items;

        ToDoRepository dbHelper;
        TodoListAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.lay_listview, container, false);

            listView = rootView.findViewById(R.id.listViewItems);

            loadDoneItems();

            return rootView;
        }

        private void loadDoneItems() {

            dbHelper = new ToDoRepository(getActivity());
            items = dbHelper.getByStatus("Done");

            adapter = new TodoListAdapter(getActivity(), items, "Done");
            listView.setAdapter(adapter);
        }

        @Override
        public void onResume() {
            super.onResume();

            // Same guard and reload as the pending tab, for "Done" items.
            if (dbHelper != null && listView != null) {

                items = dbHelper.getByStatus("Done");

                adapter = new TodoListAdapter(getActivity(), items, "Done");
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.todo_list_menu, menu);

        // Returns the superclass result after adding the menu items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Checked separately from the home check, so both fall through to the superclass call.
        if (item.getItemId() == R.id.action_new_todo) {

            startActivity(new Intent(ToDoListActivity.this, AddTodoActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
