/*
 * Builds a new vertical row for each section: a name looked up in the title-type list read at
 * construction, then a line of numbered cells. Numbers run on across sections, and each cell's
 * color comes from its mark's ifDo. Taps reach the listener set by setReadyPaperListener; with
 * none set, a tap does nothing.
 */
package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.duia.olqbank.bean.ReadyPaper;
import com.example.duia.olqbank.bean.ReadyPaperMap;
import com.example.duia.olqbank.bean.TypeCodeSort;
import com.example.duia.olqbank.common.PaperTypeHelper;

import java.util.ArrayList;

/**
 * The report's sections, one row a title type: its name and its titles' numbers, green for right,
 * red for wrong, grey for not answered; a number tapped hands its title on.
 */
public class ReportAdapter extends OlqbankBaseAdapter {
    public interface OnTitleClickListener {
        void onTitleClick(int titleId);
    }

    private final ArrayList<ReadyPaper> sections;
    /**
     * Title types with their names, loaded once from PaperTypeHelper when the adapter is built.
     */
    private final ArrayList<TypeCodeSort> types;
    private OnTitleClickListener listener;

    public ReportAdapter(Context context, ArrayList<ReadyPaper> sections, int columns, boolean night) {
        super(context, sections);
        this.sections = sections;
        this.types = new PaperTypeHelper().getSortList(context);
    }

    public void setReadyPaperListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        ReadyPaper section = sections.get(position);
        TextView name = new TextView(context);
        // Scans all types. A section whose type code has no match keeps an empty name, and if
        // several match, the last one wins.
        for (TypeCodeSort type : types) {
            if (type.getTypeValue() == section.getTypecode()) {
                name.setText(type.getTypeName());
            }
        }
        row.addView(name);
        LinearLayout numbers = new LinearLayout(context);
        // The section's first number is 1 plus the titles of all sections before it; sections of 5
        // and 3 titles are numbered 1–5 and 6–8.
        int first = 1;
        for (int i = 0; i < position; i++) {
            first += sections.get(i).getArr().size();
        }
        for (int i = 0; i < section.getArr().size(); i++) {
            final ReadyPaperMap mark = section.getArr().get(i);
            TextView number = new TextView(context);
            number.setText(String.valueOf(first + i));
            number.setTextColor(Color.WHITE);
            // 1 is green, 0 is red, and anything else, such as the default -1, is grey.
            number.setBackgroundColor(mark.getIfDo() == 1 ? Color.rgb(0x2E, 0x9E, 0x52)
                    : mark.getIfDo() == 0 ? Color.rgb(0xD9, 0x3A, 0x3A) : Color.GRAY);
            number.setPadding(16, 8, 16, 8);
            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mark is final, so each cell hands on its own title id.
                    if (listener != null) {
                        listener.onTitleClick(mark.getTitleId());
                    }
                }
            });
            numbers.addView(number);
        }
        row.addView(numbers);
        return row;
    }
}
