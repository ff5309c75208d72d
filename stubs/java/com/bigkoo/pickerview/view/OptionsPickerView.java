// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): a list dialog handing the picked index to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<?> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // A plain list dialog, not the library's wheels; options2 and options3 are always 0 and
        // the view is null.
        new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .show();
    }
}
