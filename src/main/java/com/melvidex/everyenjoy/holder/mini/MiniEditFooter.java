/*
 * Footer holding a text field whose text a TextWatcher, registered once in the constructor, copies
 * into content. Each bind applies the edit mode, blocks the selection action menu and rewrites the
 * field from content, so typed text is restored when the footer is rebound. setContent pushes a
 * value into the field, setContentEnable switches between text input and none, and getContent
 * returns the last text stored.
 */
package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class MiniEditFooter extends CustomPeakHolder {
    private TextWatcher textWatcher;
    private String content;
    /**
     * This starts true, so the field accepts text until setContentEnable(false) is called.
     */
    private boolean contentEnable = true;

    public MiniEditFooter(Context context, View itemView) {
        super(itemView);
        this.context = context;
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after user edits and also after the replace calls in this class, which
                // keeps content in step with the field.
                content = editable.toString();
            }
        };
        ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).addTextChangedListener(textWatcher);
    }

    @Override
    public void initPeakView(final int position, Context applicationAllContext) {
        super.initPeakView(position, applicationAllContext);
        ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).setInputType(contentEnable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);

        ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
        ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).setTextIsSelectable(true);

        ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).getText().replace(0, ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).getText().length(),content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        // An empty or null value is stored, but the field's current text is left untouched.
        if (!TextUtils.isEmpty(this.content)) {
            ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).getText().replace(0, ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).getText().length(),this.content);
        }
    }

    public void setContentEnable(boolean contentEnable) {
        this.contentEnable = contentEnable;
        ((EditText) holderHelper.getView(R.id.footer_mini_edit_content)).setInputType(this.contentEnable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }
}
