/*
 * Binds the views of the activity_add_todo layout to typed fields: title and description edits,
 * date and time texts, and add and cancel buttons. inflate builds the tree and calls bind, which
 * checks six ids in turn and builds the binding only when all are present. The first missing one
 * is reported by name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class AddTodoBinding {
  private final RelativeLayout root;

  public final CustomButtonRoboto addTodoButton;

  public final CustomButtonRoboto cancelButton;

  public final CustomFontTextViewRegular dateText;

  public final CustomFontEditRegular descriptionEdit;

  public final CustomFontTextViewRegular timeText;

  public final CustomFontEditRegular titleEdit;

  private AddTodoBinding(RelativeLayout root, CustomButtonRoboto addTodoButton,
      CustomButtonRoboto cancelButton, CustomFontTextViewRegular dateText,
      CustomFontEditRegular descriptionEdit, CustomFontTextViewRegular timeText,
      CustomFontEditRegular titleEdit) {
    this.root = root;
    this.addTodoButton = addTodoButton;
    this.cancelButton = cancelButton;
    this.dateText = dateText;
    this.descriptionEdit = descriptionEdit;
    this.timeText = timeText;
    this.titleEdit = titleEdit;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static AddTodoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added with addView, so attachToParent true needs a
   * non-null parent.
   */
  public static AddTodoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddTodoBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.btnAddTodo;
      CustomButtonRoboto btnAddTodo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTodo == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButtonRoboto btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.todo_editDate;
      CustomFontTextViewRegular todoEditDate = ViewBindings.findChildViewById(rootView, id);
      if (todoEditDate == null) {
        break missingId;
      }

      id = R.id.todo_editDesc;
      CustomFontEditRegular todoEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (todoEditDesc == null) {
        break missingId;
      }

      id = R.id.todo_editTime;
      CustomFontTextViewRegular todoEditTime = ViewBindings.findChildViewById(rootView, id);
      if (todoEditTime == null) {
        break missingId;
      }

      id = R.id.todo_editTitle;
      CustomFontEditRegular todoEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (todoEditTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new AddTodoBinding((RelativeLayout) rootView, btnAddTodo, btnCancel, todoEditDate,
          todoEditDesc, todoEditTime, todoEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
