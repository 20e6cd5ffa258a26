// Stand-in for PickerView (com.bigkoo.pickerview, not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dialog with a title bar (取消 / title / 确定) and one list per column; the second column shows
 * the options that belong to the item chosen in the first. 确定 reports the chosen indexes.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private int option1;
    private int option2;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        this.option1 = options.option1;
        this.option2 = options.option2;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        dialog = new Dialog(options.context);
        dialog.setContentView(buildView());
        dialog.show();
    }

    private View buildView() {
        float density = options.context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        final TextView cancel = barText("取消", options.cancelColor, 16, pad);
        TextView title = barText(options.titleText, options.titleColor, options.titleSize, pad);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText("确定", options.submitColor, 16, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(options.context);
        divider.setBackgroundColor(options.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout columns = new LinearLayout(options.context);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));
        final ListView list1 = column(columns);
        final ListView list2 = column(columns);
        final ColumnAdapter adapter1 = new ColumnAdapter(list1);
        final ColumnAdapter adapter2 = new ColumnAdapter(list2);
        list1.setAdapter(adapter1);
        list2.setAdapter(adapter2);
        if (option1 >= options1Items.size()) {
            option1 = 0;
        }
        adapter1.addAll(options1Items);
        fillSecond(adapter2, list2);
        list1.setItemChecked(option1, true);
        list1.setSelection(option1);
        list2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);

        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != option1 && options.restoreItem) {
                    option2 = 0;
                }
                option1 = position;
                adapter1.notifyDataSetChanged();
                fillSecond(adapter2, list2);
            }
        });
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                option2 = position;
                adapter2.notifyDataSetChanged();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (options.listener != null) {
                    options.listener.onOptionsSelect(option1, option2, 0, v);
                }
            }
        });
        return root;
    }

    private void fillSecond(ColumnAdapter adapter2, ListView list2) {
        adapter2.clear();
        List<T> second = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        if (second != null) {
            adapter2.addAll(second);
        }
        if (option2 >= adapter2.getCount()) {
            option2 = 0;
        }
        list2.setItemChecked(option2, true);
        list2.setSelection(option2);
    }

    private TextView barText(String text, int color, int sizeSp, int pad) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private ListView column(LinearLayout columns) {
        ListView list = new ListView(options.context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(null);
        columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    /** Text of an option: its getPickerViewText() when it has one, else toString(). */
    static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return item.toString();
        }
    }

    private class ColumnAdapter extends ArrayAdapter<T> {
        private final ListView list;

        ColumnAdapter(ListView list) {
            super(options.context, android.R.layout.simple_list_item_1, new ArrayList<T>());
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(textOf(getItem(position)));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
            boolean chosen = list.getCheckedItemPosition() == position;
            view.setTextColor(chosen ? options.textColorCenter : options.textColorOut);
            return view;
        }
    }
}
