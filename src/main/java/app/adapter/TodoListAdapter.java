package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.velletra.sales.AddTodoActivity;
import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.ToDo;

import database.ToDoRepository;

import java.util.ArrayList;

public class TodoListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Replaced wholesale after each update or delete; row positions used by the listeners index
     * into this list.
     */
    ArrayList<ToDo> todos;
    /**
     * Created per adapter from the context; the delete confirmation listener reaches it through
     * this field.
     */
    ToDoRepository todoDatabase;
    /**
     * The user whose to-dos are reloaded after every change.
     */
    String userId;

    public TodoListAdapter(Context context, ArrayList<ToDo> todos, String userId) {
        this.context = context;
        this.todos = todos;
        inflater = LayoutInflater.from(context);
        todoDatabase = new ToDoRepository(context);
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return todos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TodoViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.lay_todo_row, null);
            holder = new TodoViewHolder();

            holder.title = (CustomFontTextViewRegular) view.findViewById(R.id.todo_title);
            holder.description = (CustomFontTextViewRegular) view.findViewById(R.id.todo_desc);
            holder.status = (CustomFontTextViewRegular) view.findViewById(R.id.todo_status);
            holder.doneButton = (Button) view.findViewById(R.id.btnDone);
            holder.editButton = (ImageView) view.findViewById(R.id.todo_btnEdit);
            holder.deleteButton = (ImageView) view.findViewById(R.id.todo_btnDelete);

            view.setTag(holder);

        } else {
            holder = (TodoViewHolder) view.getTag();
        }
        // All row text is rewritten on every bind so a recycled row never shows another item's
        // values.
        holder.title.setText("Title:" + todos.get(position).getTitle());
        holder.description.setText("Description:" + todos.get(position).getDescription());
        holder.status.setText("Status:" + todos.get(position).getStatus().toUpperCase());

        // Only pending items show the done and edit buttons; the match ignores case, so "Pending"
        // qualifies as well.
        if (todos.get(position).getStatus().equalsIgnoreCase("pending")) {
            holder.doneButton.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);

            holder.doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToDo todo = todos.get(position);
                    // After this update the item fails the pending check on the next bind, which
                    // hides these buttons.
                    todo.setStatus("Done");
                    todoDatabase.updateTodo(todo);
                    todos = todoDatabase.getTodos(userId);
                    notifyDataSetChanged();

                }
            });

            holder.status.setTextColor(Color.BLACK);

        } else {
            holder.doneButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            // Any status other than pending is drawn in green, with the done and edit buttons
            // hidden.
            holder.status.setTextColor(Color.parseColor("#61c626"));
        }

        // Reattached on each bind so the handler opens the item at this row's current position.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToDo todo = todos.get(position);
                final Intent intent = new Intent(context, AddTodoActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("model", todo);
                context.startActivity(intent);
            }
        });

        // The listener keeps this adapter and position so the confirmation can delete and reload.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(TodoListAdapter.this,position));
        return view;
    }

    class TodoViewHolder {
        CustomFontTextViewRegular title;
        CustomFontTextViewRegular description;
        CustomFontTextViewRegular status;
        Button doneButton;
        ImageView editButton;
        ImageView deleteButton;
    }

}
