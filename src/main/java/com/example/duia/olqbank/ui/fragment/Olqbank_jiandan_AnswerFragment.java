/*
 * Shows a single-choice, multiple-choice, indefinite-choice or judgment question as a list of
 * lettered options, and highlights the ones held in the saved user answer. onCreateView inflates
 * the layout and runs the base injection, then initview runs the base init, builds
 * AnswerOptionAdapter from the inherited title and attaches the click listener. title,
 * title_typeCode and themes must therefore be set before the view is created. Each getView
 * reparses userPaperAnswer, so the selection lives only in that answer and never in the adapter.
 * jump_title moves on after a single-choice or judgment pick, through the host activity for
 * chapter and topic papers or through jiandan_next for testing papers.
 */
package com.example.duia.olqbank.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.bean.FenLuItem;
import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.utils.AnswerParser;
import com.example.duia.olqbank.view.tiku_data_view.TiikuDataView;
import com.example.olqbank.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Olqbank_jiandan_AnswerFragment extends OlqbankBaseAnsFragment {
    ArrayList<FenLuItem> fenlu_item_list = new ArrayList<FenLuItem>();
    int index;
    List<ItemConfig> itemConfigs;
    ItemConfig itemconfigParent;//父标题

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must be non-null, so the fragment has to be created with a Bundle; if the
        // key is missing, getInt gives 0.
        index = bundle.getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutView = LayoutInflater.from(mcontext).inflate(R.layout.fragment_olqbank_fenlu_answer, null, false);
        baseInjectView();
        initview();
        return LayoutView;
    }

    public void initview() {
        this.baseInitView();
        // The adapter takes its options once, from whatever title holds at this moment; a later
        // change to title shows only after a new adapter is built.
        answerSCPOptionAdapter = new AnswerOptionAdapter();
        fenlu_listivew.setAdapter(answerSCPOptionAdapter);
        fenlu_listivew.setOnItemClickListener(onItemClickListener);
        online_qbank_zhangjie();
    }

    public void online_qbank_zhangjie() {
    }

    public AnswerOptionAdapter answerSCPOptionAdapter;

    /**
     * This is a field initializer, so the listener exists before onCreateView, and initview can
     * attach it.
     */
    AdapterView.OnItemClickListener onItemClickListener = new OptionItemClickListener(this);

    /**
     * Rewrites option markup for TiikuDataView: <image becomes <img, and url= or url = becomes
     * src=. A leading <p> is then cut off together with the last four characters, so "<p>A.
     * 12</p>" becomes "A. 12". s must be non-null, and a string that starts with <p> needs at
     * least seven characters or substring throws.
     */
    public void setItem_String(TiikuDataView optionView, String s) {
        if (s.contains("<image"))
            s = s.replace("<image", "<img");
        if (s.contains("url="))
            s = s.replace("url=", "src=");
        if (s.contains("url ="))
            s = s.replace("url =", "src=");
        if (s.indexOf("<p>") == 0) {
            s = s.substring(3);
            s = s.substring(0, s.length() - 4);
        }
        // Both branches set up the view in the same way: setImageview_size(false), an HTTP image
        // source, then the rewritten text.
        if (s.contains("<img")) {
            optionView.setImageview_size(false);
            optionView.setImageSource(TiikuDataView.ImageSource.HTTP);
            optionView.setText(s);
        } else {
            optionView.setImageview_size(false);
            optionView.setImageSource(TiikuDataView.ImageSource.HTTP);
            optionView.setText(s);
        }
    }

    @Override
    public void jump_title(int index) {
        // Only single-choice and judgment questions move on from here; multiple and indefinite
        // choice never do, and a paper type other than chapter, topic or testing does nothing.
        // paperType must be non-null because equals is called on it.
        if (title_typeCode == PaperTypeHelper.SINGLE_CHOICE
                || title_typeCode == PaperTypeHelper.JUDGMENT) {
            if (paperType.equals("chapter") || paperType.equals("topic")) {
                olqbankAnswerActivity.next_title(index);
            } else if (paperType.equals("testing")) {
                jiandan_next();
            }
        }
    }

    public class AnswerOptionAdapter extends BaseAdapter {
        /**
         * Every getView overwrites this from the parsed answer, so it is a scratch value and not
         * the stored selection.
         */
        private int checkedIndex = 0; //单选或判断选中的选项index

        private HashSet<Integer> checkedIndices = null;  //多选选中的选项index集合

        public AnswerOptionAdapter() {
            // getCount returns the size of this list, so a title with no non-empty items, or with
            // an unhandled type code, gives an empty list with no rows.
            options = initSCPOptions(title);
        }

        private List<String> options;

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int i) {
            return options.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class OptionViewHolder {
            TextView label;
            TiikuDataView content;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Log.e("----------asdsf-------=", "getView ()  " + i);
            // A fresh holder is made on each call, but a recycled view replaces it with its tagged
            // holder, so a new holder is stored only when a row is inflated.
            OptionViewHolder holder = new OptionViewHolder();
            if (view == null) {
                view = LayoutInflater.from(mcontext).inflate(
                        R.layout.olqbank_jiandan_answer_item, null);
                holder.label = (TextView) view.findViewById(R.id.answer_fg_optios_iv);
                holder.content = (TiikuDataView) view.findViewById(R.id.answer_fg_optios_tv);
                view.setTag(holder);
            } else {
                holder = (OptionViewHolder) view.getTag();
            }
            // Letters follow list position and not the item field: if initSCPOptions skipped an
            // empty itemC, itemD's text sits at position 2 and is labelled C.
            if (title_typeCode == PaperTypeHelper.SINGLE_CHOICE
                    || title_typeCode == PaperTypeHelper.MULTIPLE_CHOICE
                    || title_typeCode == PaperTypeHelper.INDEFINITE_CHOICE) {
                switch (i) {
                    case 0:
                        holder.label.setText("A");
                        break;
                    case 1:
                        holder.label.setText("B");
                        break;
                    case 2:
                        holder.label.setText("C");
                        break;
                    case 3:
                        holder.label.setText("D");
                        break;
                }
            }
            if (title_typeCode == PaperTypeHelper.JUDGMENT) {
                switch (i) {
                    case 0:
                        holder.label.setText("A");
                        break;
                    case 1:
                        holder.label.setText("B");
                        break;
                }
            }
            // Each row first gets the unchecked style for its theme (themes 0 is day, any other
            // value night). A recycled row may still show a checked background, so this reset has
            // to come before the answer highlighting below.
            if (title_typeCode == PaperTypeHelper.SINGLE_CHOICE
                    || title_typeCode == PaperTypeHelper.JUDGMENT) {
                if (themes == 0) {
                    holder.label.setBackgroundResource(R.drawable.olqbank_jiand_nocheck);
                    holder.label.setTextColor(getResources().getColor(R.color.olqbank_menu_item_text));
                } else {
                    holder.label.setBackgroundResource(R.drawable.olqbank_jiandan_nocheck_night);
                    holder.label.setTextColor(getResources().getColor(R.color.olqbank_text2_color_night));
                }
            } else if (title_typeCode == PaperTypeHelper.MULTIPLE_CHOICE
                    || title_typeCode == PaperTypeHelper.INDEFINITE_CHOICE) {
                if (themes == 0) {
                    holder.label.setBackgroundResource(R.drawable.olqbank_answer_c1);
                    holder.label.setTextColor(getResources().getColor(R.color.olqbank_menu_item_text));
                } else {
                    holder.label.setBackgroundResource(R.drawable.olqbank_answer_c1_night);
                    holder.label.setTextColor(getResources().getColor(R.color.olqbank_text2_color_night));
                }
            }
            String answer = "";
            if (userPaperAnswer != null)
                answer = userPaperAnswer.getAnswer();
            // Highlighting runs only when a non-empty answer exists. AnswerParser turns the answer
            // string into option positions, which are compared with this row's position i.
            if (!TextUtils.isEmpty(answer)) {
                if (title_typeCode == PaperTypeHelper.SINGLE_CHOICE) { //单选
                    checkedIndex = AnswerParser.parseSingleChoice(answer);
                    if (i == checkedIndex) {
                        if (themes == 0)
                            holder.label.setBackgroundResource(R.drawable.olqbank_jiandan_check);
                        else
                            holder.label.setBackgroundResource(R.drawable.olqbank_jiandan_check_night);
                        holder.label.setTextColor(getResources().getColor(R.color.online_white));
                    } else {
                        if (themes == 0) {
                            holder.label.setBackgroundResource(R.drawable.olqbank_jiand_nocheck);
                            holder.label.setTextColor(getResources().getColor(R.color.olqbank_menu_item_text));
                        } else {
                            holder.label.setBackgroundResource(R.drawable.olqbank_jiandan_nocheck_night);
                            holder.label.setTextColor(getResources().getColor(R.color.olqbank_text2_color_night));
                        }
                    }
                } else if (title_typeCode == PaperTypeHelper.MULTIPLE_CHOICE
                        || title_typeCode == PaperTypeHelper.INDEFINITE_CHOICE) {
                    checkedIndices = AnswerParser.parseMultipleChoice(answer);
                    // Each row scans the whole parsed set. If its position is in the set, the
                    // label turns white on the c2 background, so a set holding 0 and 2 lights rows
                    // A and C. The loop variable hides the field index.
                    for (Integer index : checkedIndices) {
                        if (i == index) {
                            if (themes == 0)
                                holder.label.setBackgroundResource(R.drawable.olqbank_answer_c2);
                            else
                                holder.label.setBackgroundResource(R.drawable.olqbank_answer_c2_night);
                            holder.label.setTextColor(getResources().getColor(R.color.online_white));
                        }
                    }
                } else if (title_typeCode == PaperTypeHelper.JUDGMENT) {//判断题
                    // A judgment row uses the same check and uncheck drawables as a single-choice
                    // row; only the parser differs.
                    checkedIndex = AnswerParser.parseJudgment(answer); //判断题选中的选项index
                    if (i == checkedIndex) {
                        if (themes == 0)
                            holder.label.setBackgroundResource(R.drawable.olqbank_jiandan_check);
                        else
                            holder.label.setBackgroundResource(R.drawable.olqbank_jiandan_check_night);
                        holder.label.setTextColor(getResources().getColor(R.color.online_white));
                    } else {
                        if (themes == 0) {
                            holder.label.setBackgroundResource(R.drawable.olqbank_jiand_nocheck);
                            holder.label.setTextColor(getResources().getColor(R.color.olqbank_menu_item_text));
                        } else {
                            holder.label.setBackgroundResource(R.drawable.olqbank_jiandan_nocheck_night);
                            holder.label.setTextColor(getResources().getColor(R.color.olqbank_text2_color_night));
                        }
                    }
                }
            }

            // Content is read from options by position, so only positions 0 to 3 get text.
            if (title_typeCode == PaperTypeHelper.SINGLE_CHOICE
                    || title_typeCode == PaperTypeHelper.MULTIPLE_CHOICE
                    || title_typeCode == PaperTypeHelper.INDEFINITE_CHOICE) {
                switch (i) {
                    case 0:
                        setItem_String(holder.content, options.get(i));
                        break;
                    case 1:
                        setItem_String(holder.content, options.get(i));
                        break;
                    case 2:
                        setItem_String(holder.content, options.get(i));
                        break;
                    case 3:
                        setItem_String(holder.content, options.get(i));
                        break;
                }
            }
            // Judgment rows show fixed literal texts instead of the two resource strings that
            // initSCPOptions put into options.
            if (title_typeCode == PaperTypeHelper.JUDGMENT) {
                switch (i) {
                    case 0:
                        setItem_String(holder.content, "正确");
                        break;
                    case 1:
                        setItem_String(holder.content, "错误");
                        break;
                }
            }
            return view;
        }

    }

    /**
     * Choice types add itemA to itemD in that order and skip empty ones, so the list closes up
     * instead of leaving gaps. Judgment gets two string resources, and any other type code gives
     * an empty list.
     */
    private List<String> initSCPOptions(Title title) {
        int type_Code = title.getType_code();
        List<String> options = new ArrayList<String>();
        if (type_Code == PaperTypeHelper.SINGLE_CHOICE
                || type_Code == PaperTypeHelper.MULTIPLE_CHOICE
                || type_Code == PaperTypeHelper.INDEFINITE_CHOICE) {
            String itemA = title.getItemA();
            String itemB = title.getItemB();
            String itemC = title.getItemC();
            String itemD = title.getItemD();
            if (!TextUtils.isEmpty(itemA))
                options.add(itemA);
            if (!TextUtils.isEmpty(itemB))
                options.add(itemB);
            if (!TextUtils.isEmpty(itemC))
                options.add(itemC);
            if (!TextUtils.isEmpty(itemD))
                options.add(itemD);
        } else if (type_Code == PaperTypeHelper.JUDGMENT) {
            options.add(getResources().getString(R.string.zhengQue));
            options.add(getResources().getString(R.string.cuoWu));

        }

        return options;
    }

}
