package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velletra.sales.model.ToDo;

import java.util.ArrayList;

/**
 * The to-do list, kept in a SQLite database on the device.
 */
public class ToDoRepository extends SQLiteOpenHelper {
    private static final String DATABASE = "todo.db";
    private static final String TABLE = "todo";

    public ToDoRepository(Context context) {
        // Schema version 1, and onCreate runs only when the database file does not exist yet.
        super(context, DATABASE, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, "
                + "description TEXT, date TEXT, time TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long addTodo(ToDo todo) {
        return getWritableDatabase().insert(TABLE, null, values(todo));
    }

    public void updateTodo(ToDo todo) {
        getWritableDatabase().update(TABLE, values(todo), "id = ?", new String[]{String.valueOf(todo.getId())});
    }

    public void deleteTodo(String id) {
        // The id comes as text and is bound as a parameter, so an unknown id deletes nothing.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    /** The tasks with this status, oldest first. */
    public ArrayList<ToDo> getByStatus(String status) {
        ArrayList<ToDo> todos = new ArrayList<>();
        // Ordered by id, which autoincrement makes creation order. Try-with-resources closes the
        // cursor even when reading a row throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "status = ?", new String[]{status},
                null, null, "id")) {
            while (cursor.moveToNext()) {
                ToDo todo = new ToDo();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
                todo.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                todo.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                todo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                todo.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                todo.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
                todo.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                todos.add(todo);
            }
        }
        return todos;
    }

    /** The list an adapter shows: the tasks with the status it was made for. */
    public ArrayList<ToDo> getTodos(String status) {
        return getByStatus(status);
    }

    private static ContentValues values(ToDo todo) {
        // The id is left out, so inserts let SQLite assign it and updates never change it.
        ContentValues values = new ContentValues();
        values.put("title", todo.getTitle());
        values.put("description", todo.getDescription());
        values.put("date", todo.getDate());
        values.put("time", todo.getTime());
        values.put("status", todo.getStatus());
        return values;
    }
}
