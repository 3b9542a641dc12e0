package com.velletra.sales;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velletra.sales.model.ToDo;

import java.util.Calendar;
import java.util.Locale;

import app.databinding.AddTodoBinding;
import database.ToDoRepository;

/**
 * Adds a task to the to-do list, or edits one ("isEdit" with the task as "model").
 */
public class AddTodoActivity extends AppCompatActivity {

    private AddTodoBinding binding;
    /**
     * Null for a new task until save creates one; set in onCreate when editing.
     */
    private ToDo todo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddTodoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().getBooleanExtra("isEdit", false)) {
            todo = (ToDo) getIntent().getSerializableExtra("model");
            binding.titleEdit.setText(todo.getTitle());
            binding.descriptionEdit.setText(todo.getDescription());
            binding.dateText.setText(todo.getDate());
            binding.timeText.setText(todo.getTime());
            binding.addTodoButton.setText(R.string.update_todo);
        }

        binding.dateText.setOnClickListener(v -> pickDate());
        binding.timeText.setOnClickListener(v -> pickTime());
        binding.cancelButton.setOnClickListener(v -> finish());
        binding.addTodoButton.setOnClickListener(v -> save());
    }

    private void pickDate() {
        Calendar now = Calendar.getInstance();
        // Stored as day-month-year with zero-padded day and month. The picker's month is 0-based,
        // so day 5, month index 2 and year Y become "05-03-Y". Locale.US keeps the digits ASCII on
        // every device.
        new DatePickerDialog(this, (view, year, month, day) ->
                binding.dateText.setText(String.format(Locale.US, "%02d-%02d-%d", day, month + 1, year)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime() {
        Calendar now = Calendar.getInstance();
        // The true argument selects a 24-hour clock, so 9:05 in the evening becomes "21:05".
        new TimePickerDialog(this, (view, hour, minute) ->
                binding.timeText.setText(String.format(Locale.US, "%02d:%02d", hour, minute)),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    private void save() {
        String title = binding.titleEdit.getText().toString().trim();
        // The title is the only required field. Description, date and time are saved as whatever
        // text they hold, including empty.
        if (title.isEmpty()) {
            binding.titleEdit.setError(getString(R.string.error_todo_title));
            return;
        }
        ToDoRepository repository = new ToDoRepository(this);
        boolean isNew = todo == null;
        if (isNew) {
            todo = new ToDo();
            // Only new tasks get "Pending"; an edited task keeps its existing status.
            todo.setStatus("Pending");
        }
        todo.setTitle(title);
        todo.setDescription(binding.descriptionEdit.getText().toString().trim());
        todo.setDate(binding.dateText.getText().toString());
        todo.setTime(binding.timeText.getText().toString());
        if (isNew) {
            repository.addTodo(todo);
        } else {
            repository.updateTodo(todo);
        }
        finish();
    }
}
