package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The to-do list: tasks added, done, edited and deleted, kept on the device. */
public class ToDoTest extends StandInTest {

    /**
     * Each test sets this before any helper runs; tab and add both read it.
     */
    private ActivityController<ToDoListActivity> list;

    private ListView tab(int index) {
        // Index 0 picks the pending tab, and any other index picks the done tab.
        Class<?> type = index == 0 ? ToDoListActivity.PendingListFragment.class : ToDoListActivity.DoneListFragment.class;
        for (androidx.fragment.app.Fragment fragment : list.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The fragment's view exists once the activity has been set up.
                return fragment.getView().findViewById(R.id.listViewItems);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private View row(ListView listView, int position) {
        // Passing a null convertView makes the adapter build a fresh row, bound to its item and
        // its listeners.
        return listView.getAdapter().getView(position, null, listView);
    }

    private void add(String title) {
        // The menu item starts AddTodoActivity, whose Intent is the next one popped.
        shadowOf(list.get()).clickMenuItem(R.id.action_new_todo);
        Intent intent = nextStarted();
        assertEquals(AddTodoActivity.class.getName(), intent.getComponent().getClassName());
        AddTodoActivity add = Robolectric.buildActivity(AddTodoActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.todo_editTitle)).setText(title);
        ((TextView) add.findViewById(R.id.todo_editDesc)).setText("About " + title);
        add.findViewById(R.id.btnAddTodo).performClick();
        // Saving a valid task finishes the add screen at once.
        assertTrue(add.isFinishing());
        // The assertions rely on this pause and resume to show the new task.
        list.pause().resume();
    }

    @Test
    public void addedTasksShowUnderPendingAndAnEmptyTitleIsRefused() {
        signIn("9876543210");
        // The home tile must start the to-do list, and its Intent is then used to build the list.
        start(HomeActivity.class, null).findViewById(R.id.home_layToDo).performClick();
        Intent fromHome = nextStarted();
        assertEquals(ToDoListActivity.class.getName(), fromHome.getComponent().getClassName());
        list = Robolectric.buildActivity(ToDoListActivity.class, fromHome).setup();
        shadowOf(list.get()).clickMenuItem(R.id.action_new_todo);
        AddTodoActivity add = Robolectric.buildActivity(AddTodoActivity.class, nextStarted()).setup().get();
        // With the title empty the save is refused: the field shows an error and the screen stays
        // open.
        add.findViewById(R.id.btnAddTodo).performClick();
        assertNotNull(((TextView) add.findViewById(R.id.todo_editTitle)).getError());
        assertTrue(!add.isFinishing());

        add("Call the dealer");
        add("Visit the farm");
        ListView pending = tab(0);
        assertEquals(2, pending.getAdapter().getCount());
        // Tasks keep the order they were added in, so the second one is row 1, shown with its
        // "Title:" prefix.
        assertEquals("Title:Visit the farm", ((TextView) row(pending, 1).findViewById(R.id.todo_title)).getText().toString());
    }

    @Test
    public void doneEditAndDelete() {
        // Built with no sign-in and no Intent.
        list = Robolectric.buildActivity(ToDoListActivity.class).setup();
        add("Call the dealer");
        add("Visit the farm");

        // Marking the first task done moves it to the done tab and leaves "Visit the farm" as
        // pending row 0.
        row(tab(0), 0).findViewById(R.id.btnDone).performClick();
        list.pause().resume();
        assertEquals(1, tab(0).getAdapter().getCount());
        ListView done = tab(1);
        assertEquals(1, done.getAdapter().getCount());
        assertEquals("Status:DONE", ((TextView) row(done, 0).findViewById(R.id.todo_status)).getText().toString());

        row(tab(0), 0).findViewById(R.id.todo_btnEdit).performClick();
        // The edit screen opens filled with the chosen task's title.
        AddTodoActivity edit = Robolectric.buildActivity(AddTodoActivity.class, nextStarted()).setup().get();
        assertEquals("Visit the farm", ((TextView) edit.findViewById(R.id.todo_editTitle)).getText().toString());
        ((TextView) edit.findViewById(R.id.todo_editTitle)).setText("Visit two farms");
        edit.findViewById(R.id.btnAddTodo).performClick();
        list.pause().resume();
        assertEquals("Title:Visit two farms", ((TextView) row(tab(0), 0).findViewById(R.id.todo_title)).getText().toString());

        row(tab(0), 0).findViewById(R.id.todo_btnDelete).performClick();
        // The negative button cancels the delete, so the task stays.
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        list.pause().resume();
        assertEquals(1, tab(0).getAdapter().getCount());

        row(tab(0), 0).findViewById(R.id.todo_btnDelete).performClick();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        list.pause().resume();
        assertEquals(0, tab(0).getAdapter().getCount());
    }

    private static void clickLatestDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        // Runs the work the click posted before the list is refreshed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsComeBackAfterTheScreenIsRecreated() {
        list = Robolectric.buildActivity(ToDoListActivity.class).setup();
        add("Call the dealer");
        // The task must survive the activity being torn down and rebuilt, with its tabs found
        // again.
        list.recreate();
        assertEquals(1, tab(0).getAdapter().getCount());
    }
}
