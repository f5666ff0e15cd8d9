/*
 * Shows a material question's sub-questions as an expandable list, one header row per sub-question
 * plus one answer row under it, and keeps only one sub-question open at a time. Opening a header
 * posts an EventBus message carrying its position, and the first group is expanded when the view
 * is built. Answer rows pick their input widget from the title's template number and the paper
 * state. Each widget's changes are written straight back into the Title objects that the host
 * fragment supplies.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.util.AudioPlayerManager;
import com.evdanix.qbankbase.util.ListUtils;
import com.evdanix.qbankbase.util.QbankNoteManager;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.view.AnswerMorePopup;
import com.evdanix.qbankbase.view.QbankFenLuNotEditableRecyclerView;
import com.evdanix.qbankbase.view.QbankFenLuRecyclerView;
import com.evdanix.qbankbase.view.QbankSelectLayout;
import com.evdanix.qbankbase.view.jianda.JianDaView;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QbankSlideMaterialAnswerFragment extends QbankSlideBaseFragment {
    /**
     * Its list is the one returned by getAnswerTitle().getDataTitles() when the view is created,
     * so answers edited in the rows are stored in those same Title objects.
     */
    QbankSlideMaterialAnswerFragment.MaterialAnswerAdapter mAdapter;
    /**
     * Built on the first call to showAnswerMorePop and reused by every later header tap.
     */
    private AnswerMorePopup mAnswerMorePop;
    View mView;
    ExpandableListView mExpLv;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_slide_material_answer,null);

        mExpLv = (ExpandableListView) mView.findViewById(R.id.qbank_slide_material_elv);
        // mContext and getAnswerTitle() come from the base fragment, so they must be ready before
        // onCreateView runs.
        mAdapter = new QbankSlideMaterialAnswerFragment.MaterialAnswerAdapter(getAnswerTitle().getDataTitles(),mContext);

        mExpLv.setAdapter(mAdapter);
        // FOCUS_AFTER_DESCENDANTS lets the text inputs inside the child rows take focus before the
        // list itself does.
        mExpLv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mExpLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // A tap on a group that is already open falls through to the return below. Because
                // that return consumes the tap, the open sub-question cannot be collapsed by
                // tapping its header.
                if (!mExpLv.isGroupExpanded(groupPosition)) {
                    mExpLv.expandGroup(groupPosition);
                    closeOtherGroup(groupPosition);
                    mExpLv.setSelectedGroup(groupPosition);
                    //通知滑动到当前位置
                    EventMsg msg = new EventMsg();
                    // The group position goes in obj, so a listener for SLIDE_ANALYZE_MSG_CODE can
                    // read which sub-question was opened.
                    msg.eventCode = EventMsg.SLIDE_ANALYZE_MSG_CODE;
                    msg.obj = groupPosition;
                    EventBus.getDefault().post(msg);
                }
                // Returning true stops the default toggle, so the list never collapses the group
                // that was just expanded.
                return true;
            }
        });

        //默认展开第一个
        mExpLv.expandGroup(0);

        return mView;
    }

    /**
     * 关闭其他的group
     *
     * @param groupId
     */
    private void closeOtherGroup(int groupId) {
        // getCount() counts visible rows, not groups. Right after expandGroup, at least one child
        // row is showing, so the bound is never below the group count. For example, with 3 groups
        // and groups 0 and 2 open there are 5 rows, so i runs from 0 to 3 and every group except
        // groupId is collapsed.
        for (int i = 0; i < mExpLv.getCount() - 1; i++) {
            if (i != groupId) {
                mExpLv.collapseGroup(i);
            }
        }
    }

    /**
     * The popup is anchored to v and gets the paper source from the base fragment. The final false
     * is passed through unchanged on every call.
     */
    public void showAnswerMorePop(Title title, View v) {
        if (mAnswerMorePop == null) {
            mAnswerMorePop = new AnswerMorePopup((QbankBaseActivity)mActivity);
        }
        mAnswerMorePop.show(v, title, getPaperSource(),false);
    }





    /**
     * Each group is one Title and has exactly one child row, which holds that title's answer
     * widgets. Both getGroup and getChild return the same Title object.
     */
    class MaterialAnswerAdapter extends BaseExpandableListAdapter {
        List<Title> titles;
        Context context;

        public MaterialAnswerAdapter(List<Title> t,Context c) {
            titles = t;
            context = c;
        }

        @Override
        public int getGroupCount() {
            // A null list gives zero groups instead of throwing, so an empty material simply shows
            // an empty list.
            return titles == null?0:titles.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every non-null list yields one child per group, whatever the title type is.
            return titles == null?0:1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // IDs are just positions and hasStableIds is false, so the list cannot keep track of a
            // row when the titles are reordered.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // This is the usual holder pattern: the holder is stored in the view's tag on first
            // inflation and read back when the list recycles the view.
            HeaderViewHolder holder = null;
            if (convertView == null) {

                holder = new HeaderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_material_answer_header, parent, false);
                holder.headerText = (TextView) convertView.findViewById(R.id.qbank_material_answer_header_tv);
                holder.plusIcon = (ImageView) convertView.findViewById(R.id.qbank_material_answer_plus_iv);
                holder.expIcon = (ImageView) convertView.findViewById(R.id.qbank_material_answer_exp_iv);

                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            // A null entry still takes up a group slot, but its row is hidden. A recycled row that
            // was hidden earlier is made visible again below.
            if (titles.get(groupPosition) == null) {
                convertView.setVisibility(View.GONE);
            } else {
                if (convertView.getVisibility() == View.GONE) {
                    convertView.setVisibility(View.VISIBLE);
                }

                // For example, if the note manager numbers this title 3, the header reads "3、"
                // followed by the title's type name.
                int posNum = QbankNoteManager.getInstance().getTitleNumber(titles.get(groupPosition).getTitleId());
                // When the note manager returns -1 for this title id, the header shows only the
                // type name, so a recycled header never keeps its earlier text.
                if (posNum != -1)
                    holder.headerText.setText((posNum) + "、" + titles.get(groupPosition).getTitleTypeName());
                else
                    holder.headerText.setText(titles.get(groupPosition).getTitleTypeName());

                // An open group shows the close drawable and a collapsed one shows the open
                // drawable, so the icon shows what a tap would do.
                if (isExpanded) {
                    holder.expIcon.setImageResource(R.drawable.qbank_material_list_close);
                } else {
                    holder.expIcon.setImageResource(R.drawable.qbank_material_list_open);
                }

                // The more-actions icon is hidden when the paper mode is 4 or the paper source is
                // 10 or 12. In every other case it is shown.
                if (getPaperMode() == 4||getPaperSource() == 10||getPaperSource() == 12) {
                    holder.plusIcon.setVisibility(View.GONE);
                } else {
                    holder.plusIcon.setVisibility(View.VISIBLE);
                    holder.plusIcon.setImageResource(R.drawable.qbank_title_more);

                    final HeaderViewHolder header = holder;
                    // The listener is set again on each bind, so a recycled header opens the popup
                    // for its current group and not for the group it showed before.
                    holder.plusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAnswerMorePop(titles.get(groupPosition),header.plusIcon);
                        }
                    });
                }

            }

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;
            // The extra tag keyed by the layout id holds the group position this row was last
            // bound to. A new row starts at -1.
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_material_answer_item, parent, false);

                holder.titleBody = (QbankTitleBodyTextView) convertView.findViewById(R.id.qbank_material_answer_title_body_tdv);
                holder.selectLayout = (QbankSelectLayout) convertView.findViewById(R.id.qbank_material_answer_select_qsl);
                holder.jianDaView = (JianDaView) convertView.findViewById(R.id.qbank_material_answer_jianda_jdv);
                holder.topLineView = convertView.findViewById(R.id.qbank_material_answer_jianda_top_line_v);
                holder.fenLuView = (QbankFenLuRecyclerView) convertView.findViewById(R.id.qbank_material_answer_fenlu_qfrv);
                holder.fenLuNotEditableView = (QbankFenLuNotEditableRecyclerView) convertView.findViewById(R.id.qbank_material_answer_fenlu_noedit_qfrv);

                convertView.setTag(holder);
                convertView.setTag(R.layout.item_slide_material_answer_item, -1);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
                int recordPosition = (int) convertView.getTag(R.layout.item_slide_material_answer_item);
            }


            // This overwrites the stored position with the group being bound now.
            convertView.setTag(R.layout.item_slide_material_answer_item, groupPosition);
            final Title title = titles.get(groupPosition);

            if (title == null) {
                convertView.setVisibility(View.GONE);
            } else {
                if (convertView.getVisibility() == View.GONE) {
                    convertView.setVisibility(View.VISIBLE);
                }
                holder.titleBody.setTitleBody(ListUtils.toTitleBody(title.getTitleDes()));
                // Every answer widget is hidden first so a recycled row does not keep a widget
                // that belongs to another template. The branch below then makes only the matching
                // widget visible.
                holder.selectLayout.setVisibility(View.GONE);
                holder.jianDaView.setVisibility(View.GONE);
                holder.topLineView.setVisibility(View.GONE);
                holder.fenLuView.setVisibility(View.GONE);
                holder.fenLuNotEditableView.setVisibility(View.GONE);


                // The old listeners are cleared before the new content is bound. Otherwise the set
                // calls below could fire a listener that still points at the title the row showed
                // before, and write answers into it.
                holder.fenLuView.setOnUserFenLuAnswerChangeListener(null);
                holder.titleBody.setOnUserAnswerChangeListener(null);
                holder.jianDaView.setOnJianDaViewTextChangedListenner(null);
                holder.selectLayout.setAnswerFinalLister(null);

                // Templates 7 and 8 are drawn as fill-in blanks inside the title body. For any
                // template not handled below, the row shows only the title body.
                if (title.getTitleTemplate() == 8
                        || title.getTitleTemplate() == 7) {


                    // Paper states 0 and 2 pass false as the last argument and every other state
                    // passes true. This split differs from the 4/100 split used by the other
                    // templates, so state 1 passes true here and also gets editable options in the
                    // select branch.
                    if (getPaperState() == 2||getPaperState() == 0) {
                        holder.titleBody.setTianKongData(title.getTitleDes(), title.getOptions(), title.getRightAnswers(), title.getUserAnswers(), title.getTitleTemplate(),false);

                    } else {
                        holder.titleBody.setTianKongData(title.getTitleDes(), title.getOptions(), title.getRightAnswers(), title.getUserAnswers(), title.getTitleTemplate(),true);

                    }

                    // Each change replaces the title's user answers and passes the current paper
                    // state along with them.
                    holder.titleBody.setOnUserAnswerChangeListener(new TianKongTextView.OnUserAnswerChangeListener() {
                        @Override
                        public void onUserAnswerChange(List<Title.Answer> userAnswer) {
                            title.setUserAnswers(userAnswer,getPaperState());
                        }
                    });

                }  else if (title.getTitleTemplate() == 6) {
                    // Template 6 uses the free-text answer view together with the divider line
                    // above it.
                    holder.jianDaView.setVisibility(View.VISIBLE);
                    holder.topLineView.setVisibility(View.VISIBLE);
                    if (title.getUserAnswers() != null && title.getUserAnswers().size() > 0) {
                        // In paper states 4 and 100 the text is loaded with applyAnswer(…, true).
                        // In all other states it is loaded with setAnswer. A title without answers
                        // gets an empty string either way.
                        if (getPaperState() == 4||getPaperState() == 100) {
                            holder.jianDaView.applyAnswer(title.getUserAnswers().get(0).getAnswer(),true);
                        } else {
                            holder.jianDaView.setAnswer(title.getUserAnswers().get(0).getAnswer());
                        }
                    } else {
                        if (getPaperState() == 4||getPaperState() == 100) {
                            holder.jianDaView.applyAnswer("",true);
                        } else {
                            holder.jianDaView.setAnswer("");
                        }

                    }
                    holder.jianDaView.setOnJianDaViewTextChangedListenner(new JianDaView.TextChangeListener() {
                        @Override
                        public void onChange(String text) {
                            // The edit is made on a deep copy, and the new list is then stored
                            // through setUserAnswers. If the first entry is missing or null, the
                            // list is reduced to one new Answer. For example, a list holding only
                            // null becomes a single Answer whose text is the typed text.
                            List<Title.Answer> answers = ListUtils.deepCopy(title.getUserAnswers());
                            if (answers == null) {
                                answers = new ArrayList<>();
                            }
                            Title.Answer answer = null;
                            if (answers.size() > 0) {
                                answer = answers.get(0);
                            }
                            if (answer == null) {
                                answer = new Title.Answer();
                                answers.clear();
                                answers.add(answer);
                            }
                            answer.setAnswer(text);
                            title.setUserAnswers(answers, getPaperState());
                        }
                    });
                    // Starting a recording stops any audio that AudioPlayerManager is playing.
                    holder.jianDaView.setOnJianDaViewBeginRecordListenner(new JianDaView.RecordListener() {
                        @Override
                        public void onRecord() {
                            AudioPlayerManager.getInstance().stop();
                        }
                    });

                } else if (title.getTitleTemplate() == 2||
                        title.getTitleTemplate() == 1
                        ||title.getTitleTemplate() == 10
                        ||title.getTitleTemplate() == 3) {
                    // Templates 1, 2, 3 and 10 are shown with the option layout.
                    holder.selectLayout.setVisibility(View.VISIBLE);

                    // Paper states 4 and 100 pass false as the third argument to setOptions, and
                    // all other states pass true.
                    if (getPaperState() == 4||getPaperState() == 100) {
                        holder.selectLayout.setOptions((ArrayList) title.getOptions(), title.getTitleTemplate(), false);
                    } else {
                        holder.selectLayout.setOptions((ArrayList) title.getOptions(), title.getTitleTemplate(), true);
                    }
                    // The layout gets a deep copy of the user answers, so its edits do not touch
                    // the title until the final-answer listener stores a fresh copy back.
                    holder.selectLayout.setUserAnswers((ArrayList<Title.Answer>) ListUtils.deepCopy(title.getUserAnswers()));
                    holder.selectLayout.setAnswerFinalLister(new QbankSelectLayout.AnswerFinalListener() {
                        @Override
                        public void getAnsersFinal(ArrayList<Title.Answer> userAnswer) {
                            title.setUserAnswers(ListUtils.deepCopy(userAnswer),getPaperState());
                        }
                    });
                } else if (title.getTitleTemplate() == 5) {
                    // For template 5, paper states 0 and 2 get the editable group view, whose
                    // changes are written back through the listener. All other states get the
                    // read-only view.
                    if (getPaperState() == 0 || getPaperState() == 2) {
                        holder.fenLuView.setVisibility(View.VISIBLE);
                        holder.fenLuView.setFenLuData(title.getUserFenluAnswers());

                        holder.fenLuView.setOnUserFenLuAnswerChangeListener(new QbankFenLuRecyclerView.OnFenluChangeListener() {
                            @Override
                            public void onFenluChange(List<Title.FenluGroup> answers) {
                                title.setUserFenluAnswers(answers,getPaperState());
                            }
                        });
                    } else {
                        holder.fenLuNotEditableView.setVisibility(View.VISIBLE);
                        holder.fenLuNotEditableView.setFenLuData(title.getUserFenluAnswers());
                    }
                }


            }

            // When the title is null, the row is returned hidden and none of the widget bindings
            // above have run for it.
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows cannot be selected; input happens only through the widgets inside them.
            return false;
        }

        /**
         * These fields hold the views found once in item_slide_material_answer_item, so recycled
         * rows skip the findViewById lookups.
         */
        class ChildViewHolder {
            public QbankTitleBodyTextView titleBody;
            public QbankSelectLayout selectLayout;
            public JianDaView jianDaView;
            public View topLineView;
            public QbankFenLuRecyclerView fenLuView;
            public QbankFenLuNotEditableRecyclerView fenLuNotEditableView;
        }

        /**
         * These fields hold the header's text and its two icons, which are filled again on every
         * bind.
         */
        class HeaderViewHolder {
            public TextView headerText;
            public ImageView plusIcon;
            public ImageView expIcon;
        }
    }

}
