/*
 * Shows one journal-entry or fill-in-the-blank question, keeps the user's answer as a list of
 * UserPaperAnswerItem rows, and grades it against the stored correct items. onCreateView inflates
 * the layout; injectView loads the correct items for title and restores or builds the row list.
 * initview then binds FenluItemAdapter for TYPE_FENLU, or TiankongItemAdapter for any other type.
 * Row widgets write edits back through the setFenLuItem* and setTiankongItem methods, each of
 * which files fenlu_item_list in hanshList_userpaperanserItem under the key returned by
 * init_answer(). kaodian_panfen compares the rows with right_anserList, removes blank rows, stores
 * the list again and shows the analysis layout.
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.resources.AppResources;
import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.bean.Title_item;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.db.Titleitem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswerItem_Dao;
import com.example.duia.olqbank.utils.ScreenUtils;
import com.example.duia.olqbank.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Olqbank_Fenlu_AnswerFragment extends OlqbankBaseAnsFragment {
    /**
     * Adapter for the subject-picker popup; the click listener in FenluItemAdapter swaps its items
     * to fenlu_1ji_config_list and refreshes it.
     */
    FenluSubjectAdapter fenLuSubjectAdapter;

    /**
     * The user's answer rows for this question, shared by both row adapters, every setter and
     * kaodian_panfen. The same list object is put into hanshList_userpaperanserItem, so edits made
     * to it are seen through the map as well.
     */
    public ArrayList<UserPaperAnswerItem> fenlu_item_list;
    int index;
    List<ItemConfig> itemConfigs;
    /**
     * Last config read in the subject popup; only a config with is_leaf 1 has its subject name
     * copied into a row.
     */
    ItemConfig itemconfigParent;

    /**
     * Lists ItemConfig entries in the subject popup: a folder icon plus arrow for is_leaf -1, a
     * file icon with the arrow hidden for is_leaf 1.
     */
    public class FenluSubjectAdapter extends BaseAdapter {

        List<ItemConfig> items;
        Context context;

        public FenluSubjectAdapter(List<ItemConfig> items, Context context) {
            this.items = items;
            this.context = context;

        }

        public void setItems(List<ItemConfig> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View convertview, ViewGroup parnet) {
            // Inflates only when no recycled row is given; the child views are then looked up
            // through ViewHolderUtil for both new and recycled rows.
            if (convertview == null) {

                convertview = LayoutInflater.from(mcontext).inflate(AppResources.LayoutIds.olqbank_answer_fenlu_pop_item, null);

            }

            ImageView iven_is_file_iv = (ImageView) ViewHolderUtil.get(convertview, AppResources.IdRes2.olqbank_answer_fenlu_item_lv_item_isfile_iv);
            TextView item_name_tv = (TextView) ViewHolderUtil.get(convertview, AppResources.IdRes2.olqbank_answer_fenlu_item_lv_tv);
            ImageView iven_goto_next_iv = (ImageView) ViewHolderUtil.get(convertview, AppResources.IdRes2.olqbank_answer_fenlu_item_lv_iv);
            if (items != null && items.size() > 0) {
                ItemConfig mItemConfig = items.get(arg0);
                int is_leaf = mItemConfig.getIs_leaf();
                String msg_item_name = mItemConfig.getItem_name();
                // An empty or null name skips setText, so the row keeps whatever text it already
                // shows.
                if (!TextUtils.isEmpty(msg_item_name)) {
                    item_name_tv.setText(msg_item_name);
                }

                // is_leaf values other than -1 and 1 change neither icon.
                if (is_leaf == -1) {
                    iven_is_file_iv.setImageResource(AppResources.DrawableIds.olqbank_answer_folder);
                    iven_goto_next_iv.setImageResource(AppResources.DrawableIds.olqbank_answer_go_white);
                } else if (is_leaf == 1) {
                    iven_is_file_iv.setImageResource(AppResources.DrawableIds.olqbank_answer_file);
                    iven_goto_next_iv.setVisibility(View.GONE);
                }
            }
            return convertview;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutView = LayoutInflater.from(mcontext).inflate(AppResources.LayoutIds.fragment_olqbank_fenlu_answer,
                null, false);
        // injectView must run before initview: it fills right_anserList and fenlu_item_list, which
        // the adapters bound in initview read for their row counts.
        injectView();
        initview();
        return LayoutView;
    }

    /**
     * Correct items for the current question, read once in injectView. Its size sets the number of
     * blanks, and grading requires the user's row count to equal it.
     */
    List<Title_item> right_anserList;
    private void injectView() {
        baseInjectView();

        // Reads by title id, so title must already be set when this runs.
        right_anserList = getTitleitem_Dao().getTitlitemBytId(title.getId());// 从数据库中取出正确答案的内容


        // A stored list is reused only when the map has entries, userPaperAnswer is non-null and
        // the list under that key is non-empty; an empty stored list is replaced by fresh blank
        // rows and put back under the same key.
        if (hanshList_userpaperanserItem.size() != 0 && null != userPaperAnswer) {
            if (hanshList_userpaperanserItem.get(userPaperAnswer) != null && hanshList_userpaperanserItem.get(userPaperAnswer).size() != 0) {
                fenlu_item_list = hanshList_userpaperanserItem.get(userPaperAnswer);
            } else {
                fenlu_item_list = new ArrayList<>();
                // Row count example: a fill-in question with 3 correct items gets 3 blank rows,
                // while a journal entry always starts with 1 row however many correct items it
                // has.
                int rows = title_typeCode == PaperTypeHelper.TYPE_FENLU ? 1 : right_anserList.size();
                for (int i = 0; i < rows; i++) {
                    // Every new blank row in this file is built with these same constructor
                    // arguments and setSync(-1).
                    UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
                    userPaperAnswerItem.setSync(-1);
                    fenlu_item_list.add(userPaperAnswerItem);
                }
                hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
            }
        } else {
            // With no stored answers the rows are built the same way but not put into the map; the
            // first setter call files them there.
            fenlu_item_list = new ArrayList<>();
            if (title_typeCode == PaperTypeHelper.TYPE_FENLU) {
                UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
                userPaperAnswerItem.setSync(-1);
                fenlu_item_list.add(userPaperAnswerItem);
            } else {
                for (int i = 0; i < right_anserList.size(); i++) {
                    UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
                    userPaperAnswerItem.setSync(-1);
                    fenlu_item_list.add(userPaperAnswerItem);
                }
            }
        }

    }

    public void initview() {
        baseInitView();
        // fenLuAdapter is created for both types because the add and cut handlers refresh it, but
        // it is bound only for journal-entry questions.
        fenLuAdapter = new FenluItemAdapter();
        if (title_typeCode == PaperTypeHelper.TYPE_FENLU) {
            fenlu_listivew.setAdapter(fenLuAdapter);//分录
        } else {
            // Fill-in questions get a new TiankongItemAdapter whose row count comes from
            // right_anserList, not from fenlu_item_list.
            fenlu_listivew.setAdapter(new TiankongItemAdapter());//填空
        }
    }



    /**
     * Every setter below follows the same steps. It refreshes userPaperAnswer from init_answer()
     * and files fenlu_item_list under it. If the list is empty, it adds a blank row and records
     * the key in FenluUserPaperAnswerList under the title id. Then it writes the value at pos. A
     * pos past the last index is ignored without error; for example pos 2 on a two-row list
     * changes nothing.
     */
    final void setFenLuItemSubjectNameByPos(int pos, String name) {
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);


        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }

        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
            String subject_name = fenlu_item_list.get(pos).getSubject_name();
            fenlu_item_list.get(pos).setSubject_name(name);
        }

    }

    /**
     * Stores the free-text second-level subject typed in the row's info field.
     */
    final void setFenLuItemFenlu_infoByPos(int pos, String info) {
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);

        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }

        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
            fenlu_item_list.get(pos).setSubject_info(info);
        }

    }

    /**
     * Receives the value parsed in MyEditTextWatcher, where text that does not parse arrives as 0.
     */
    final void setFenLuItemMoneyByPos(int pos, double money) {
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);

        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }

        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
            fenlu_item_list.get(pos).setMoney(money);
        }

    }

    /**
     * Stores 借 or 贷 from the row's radio group; the empty-string concatenation turns a null
     * argument into the text null.
     */
    final void setFenLuItemjiedai(int pos, String jiedai) {
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);

        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }

        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
            fenlu_item_list.get(pos).setDirection("" + jiedai);

        }

    }

    /**
     * Blank answers are written by list position. The adapter reads them back by the same
     * position.
     */
    final void setTiankongItem(int pos, String answer) {
        userPaperAnswer = init_answer();

        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);


        // An empty list gets exactly one blank row here, so only pos 0 can be written into it on
        // this call.
        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
            fenlu_item_list.get(pos).setAnswer("" + answer);
        }

    }

    /**
     * 判断正误
     */
    @Override
    public Boolean kaodian_panfen() {// 考点
        // 比较
        boolean correct = true;
        if (right_anserList.size() == fenlu_item_list.size()) {// 正确答案数目和答题用户答案总数目相同
            // A working copy, so consuming matches never changes right_anserList itself. Example:
            // user rows A, B and correct items X, Y, where A matches Y and B matches X: A consumes
            // Y, then B scans only X, matches it, and the answer is right.
            List<Title_item> unmatched = new ArrayList<Title_item>(right_anserList);
            for (int statu = 0; statu < fenlu_item_list.size(); statu++) {
                // Each user row passes if any still unmatched correct item matches it, in any
                // order. A matched item is consumed, so no two user rows match the same one.
                for (Title_item item : unmatched) {
                    if (title.getType_code() == PaperTypeHelper.TYPE_TIANKONG) {//填空
                        // Exact, case-sensitive string match against the stored trimmed text; a
                        // mismatch sets correct to false but keeps scanning the remaining
                        // unmatched items.
                        if (item.getAnswer().equals(fenlu_item_list.get(statu).getAnswer())) {
                            correct = true;
                            // The removal is followed at once by break, so the for-each iterator
                            // is never advanced after the list changes.
                            unmatched.remove(item);
                            break;
                        } else {
                            correct = false;
                        }
                    } else {//分录

                        if (item != null) {                                 // 正确答案
                            // A journal row matches when the loan type equals the row's direction,
                            // the correct item's name contains the row's subject name as a
                            // substring, and price equals money exactly. Every string contains the
                            // empty string, so a row with no subject chosen passes the name test.
                            if (item.getLoan_type().equals(fenlu_item_list.get(statu).getDirection())// 对比  一级科目 金额 借贷方向  目前不给判断二级科目
                                    && item.getItem_name().contains(fenlu_item_list.get(statu).getSubject_name())
                                    && item.getPrice() == fenlu_item_list.get(statu).getMoney()) {
                                correct = true;
                                unmatched.remove(item);
                                break;
                            }
                            correct = false;
                        }
                    }
                }
                // A row that matched none of the still-unmatched items ends the scan with correct
                // false; the other rows are not checked.
                if (correct == false) {
                    break;
                }
            }
            if (correct == true) {
                answer_right();
            } else {
                answer_wrong();
            }
        } else {
            // A count mismatch is graded wrong without comparing anything. Blank rows still count
            // here, since they are removed only after grading; a journal answer with one row
            // against two correct items is wrong at once.
            answer_wrong();
        }
        // Builds the display strings for the analysis and drops blank rows from fenlu_item_list in
        // the same pass.
        ArrayList<String> user_ans = new ArrayList<String>();
        Iterator<UserPaperAnswerItem> iteratore = fenlu_item_list.iterator();


        while (iteratore.hasNext()) {
            UserPaperAnswerItem s = iteratore.next();
            String str = null;
            if (s != null) {
                // Journal rows are formatted as direction, two spaces, subject, two spaces, money
                // and 元; fill-in rows use the answer text.
                if (title_typeCode == PaperTypeHelper.TYPE_FENLU) {
                    str = s.getDirection() + "  " + s.getSubject_name() + "  " + s.getMoney() + "元";
                } else {
                    str = s.getAnswer();
                }
                // A journal row with direction 借, an empty subject and money 0 formats as 借, four
                // spaces, 0.0元, which equals the first literal; a subject or nonzero amount keeps
                // the row. Null entries are skipped and not removed.
                if (str.equals("借    0.0元") || str.equals("")) {//全空不加入解析
                    iteratore.remove();
                } else {
                    user_ans.add(str);
                }
            }
        }

        // The pruned list is filed again, so later restores show only the rows that had content.
        FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);

        // Shows the analysis and hides the commit area; the method returns true whether the answer
        // was graded right or wrong.
        jiexi_info(user_ans);
        jiexi_layout.setVisibility(View.VISIBLE);
        olqbank_commit_layout.setVisibility(View.GONE);
        return true;
    }

    /**
     * Row adapter for journal entries. Each row holds a debit/credit radio group, a subject label,
     * a money field, a second-level subject field and add/cut buttons, all writing into
     * fenlu_item_list at the row's position.
     */
    public class FenluItemAdapter extends BaseAdapter {


        Context context;
        int pageIndex = 0;
        boolean enabled = true;

        public FenluItemAdapter() {

        }


        @Override
        public int getCount() {
            // Row count follows fenlu_item_list, so add and cut take effect on the next
            // notifyDataSetChanged.
            return fenlu_item_list.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns null for every position; rows read fenlu_item_list directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            Log.e("ooooo", "-----getView----getView --" + position);

            // A new row is inflated on every call and convertView is ignored, so each row gets
            // fresh listeners bound to its current position.
            convertView = LayoutInflater.from(mcontext).inflate(AppResources.LayoutIds.fragment_olqbank_fenlu_item, null);

            RadioGroup choice_psb = (RadioGroup) ViewHolderUtil.get(convertView, AppResources.IdRes2.jie_dai);//借贷
            RadioButton RadioButton_jie = (RadioButton) ViewHolderUtil.get(convertView, AppResources.IdRes2.jie_RadioButton);
            RadioButton RadioButton_dai = (RadioButton) ViewHolderUtil.get(convertView, AppResources.IdRes2.dai_RadioButton);
            ImageView iv_add = (ImageView) ViewHolderUtil.get(convertView, AppResources.IdRes2.olquank_answer_add_flag);
            ImageView iv_cut = (ImageView) ViewHolderUtil.get(convertView, AppResources.IdRes2.olquank_answer_sub_flag);

            RelativeLayout yijikemu_reayout = (RelativeLayout) ViewHolderUtil.get(convertView, AppResources.IdRes2.yijikemu);
            TextView yijikemu_text = (TextView) ViewHolderUtil.get(convertView, AppResources.IdRes2.yijikemu_text);

            EditText money_et = (EditText) ViewHolderUtil.get(convertView, AppResources.IdRes2.fenlu_money);
            EditText fneluinfo_et = (EditText) ViewHolderUtil.get(convertView, AppResources.IdRes2.fenlu_info);// 二级科目

            View titlebar_view = LayoutInflater.from(mcontext).inflate(AppResources.LayoutIds.olqbank_answer_title_bar,
                    null);

            // Each row builds its own focusable subject popup sized to the full screen width and
            // height.
            View popView = LayoutInflater.from(mcontext).inflate(AppResources.LayoutIds.olqbank_fenlukemu_pop, null);
            LinearLayout return_layout = (LinearLayout) popView.findViewById(AppResources.IdRes2.olqbank_answer_fenlu_subject_return_layout);
            LinearLayout close_layout = (LinearLayout) popView.findViewById(AppResources.IdRes2.olqbank_answer_fenlu_subject_close_layout);
            ListView subject_lv = (ListView) popView.findViewById(AppResources.IdRes2.qbank_answer_fenlu_subject_lv);


            PopupWindow popupWindow = new PopupWindow(popView, ScreenUtils.getScreenWidth(mcontext), ScreenUtils.getScreenHeight(mcontext), true);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            choice_psb.setTag("tag");
            iv_add.setTag("tag");
            iv_cut.setTag("tag");
            yijikemu_reayout.setTag("tag");
            yijikemu_text.setTag("tag");
            money_et.setTag("tag");

            fneluinfo_et.setTag("tag");

            // With a single row only add shows, so the cut button cannot empty the list from here.
            // With several rows add appears only on the last row, and cut keeps the visibility the
            // layout gives it.
            if (fenlu_item_list.size() == 1) {
                iv_cut.setVisibility(View.GONE);
                iv_add.setVisibility(View.VISIBLE);

            } else {
                iv_add.setVisibility(View.GONE);
                if (fenlu_item_list.size() == position + 1) {
                    iv_add.setVisibility(View.VISIBLE);
                }
            }
            // 答案 恢复用户本道题用户答案
            UserPaperAnswerItem userPaperAnswerItem = fenlu_item_list.get(position);

            // Values are restored here before any listener is attached below, so filling in the
            // widgets does not write back into the list.
            if (userPaperAnswerItem != null) {

                // Any direction other than 借 checks the credit button.
                if (userPaperAnswerItem.getDirection().equals("借")) {
                    RadioButton_jie.setChecked(true);
                } else {
                    RadioButton_dai.setChecked(true);
                }
                yijikemu_text.setText(userPaperAnswerItem.getSubject_name()); // 科目
                fneluinfo_et.setText(userPaperAnswerItem.getSubject_info());
                // A money of 0 leaves the field empty rather than showing 0.0.
                if (userPaperAnswerItem.getMoney() != 0) {
                    money_et.setText("" + userPaperAnswerItem.getMoney());
                }
            }


            final ListView finalSubject_lv = subject_lv;
            final TextView finalYijikemu_text = yijikemu_text;
            final PopupWindow finalPopupWindow = popupWindow;
            final View finalTitlebar_view = titlebar_view;


            // One listener serves the popup's return and close bars, the add and cut buttons and
            // the subject row. It tells them apart first by view class and then by id.
            class MyOnclickListener implements OnClickListener {

                @Override
                public void onClick(View v) {
                    if (v instanceof LinearLayout) {
                        if (v.getId() == AppResources.IdRes2.olqbank_answer_fenlu_subject_return_layout) {
                            // Going back pops the last level only while more than two entries
                            // remain, so the first two entries are never removed.
                            if (fenlu_1ji_config_list.size() > 2) {
                                fenlu_1ji_config_list.remove(fenlu_1ji_config_list.size() - 1);
                                fenLuSubjectAdapter.setItems(fenlu_1ji_config_list);
                                fenLuSubjectAdapter.notifyDataSetChanged();
                            }
                        } else if (v.getId() == AppResources.IdRes2.olqbank_answer_fenlu_subject_close_layout) {
                            finalPopupWindow.dismiss();
                        }
                    }
                    if (v instanceof ImageView) {
                        //add cut按钮
                        if (v.getId() == AppResources.IdRes2.olquank_answer_add_flag) {
                            // Add appends a blank row at the end and refreshes, which redraws
                            // every row; the add button then moves to the new last row.
                            userPaperAnswer = init_answer();
                            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
                            userPaperAnswerItem.setSync(-1);
                            fenlu_item_list.add(userPaperAnswerItem);
                            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
                            hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);


                            fenLuAdapter.notifyDataSetChanged();


                        } else if (v.getId() == AppResources.IdRes2.olquank_answer_sub_flag) {
                            userPaperAnswer = init_answer();

                            // With more than one row, the clicked row is removed. Otherwise the
                            // list is emptied and one new blank row added, so the list never drops
                            // to zero rows; cutting the only row of [A] leaves one blank row.
                            if (fenlu_item_list.size() > 1 && position <= fenlu_item_list.size()) {
                                fenlu_item_list.remove(position);
                                FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
                                hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
                                fenLuAdapter.notifyDataSetChanged();
                            } else {
                                fenlu_item_list.remove(position);
                                fenlu_item_list.clear();
                                UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0, "", 0, 0, "", "", userpaper_id);
                                userPaperAnswerItem.setSync(-1);
                                fenlu_item_list.add(userPaperAnswerItem);
                                FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
                                hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);

                                fenLuAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                    if (v instanceof TextView) {// 冻结科目选择TextView 暂时不可用О(∩_∩)O
                        // Runs only for a TextView whose id is the subject row id. The subject row
                        // registered below is a RelativeLayout, which is not a TextView, so its
                        // clicks do not enter this branch.
                        if (v.getId() == AppResources.IdRes2.yijikemu) {

                            finalSubject_lv.setAdapter(fenLuSubjectAdapter);
                            //添加科目.一个科目一个弹出框
                            fenLuSubjectAdapter.setItems(fenlu_1ji_config_list);
                            fenLuSubjectAdapter.notifyDataSetChanged();
                            finalSubject_lv.setOnItemClickListener(new OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> arg0,
                                                        View arg1, int arg2, long arg3) {
                                    // The config at this row's position is checked: is_leaf 1 is
                                    // treated as the last level, and anything else returns with
                                    // the popup still open.
                                    itemconfigParent = fenlu_1ji_config_list.get(position);// 上一级选择的item
                                    //非最后一级目录
                                    boolean is_last_leaf = itemconfigParent.getIs_leaf() == 1 ? false : true;

                                    if (is_last_leaf) {//不是最后一级 继续显示下一级换一个新的ListView显示下一级配置
                                        return;//不是最后最后一级
                                    } else {//最后一级 科目选取

                                        // A leaf's subject name is written into this row and shown
                                        // on the label, then the list is refreshed and the popup
                                        // closed.
                                        String subject_name = itemconfigParent.getSubject_name();
                                        setFenLuItemSubjectNameByPos(position, subject_name);
                                        finalYijikemu_text.setText("" + subject_name);
                                        fenLuAdapter.notifyDataSetChanged();
                                        finalPopupWindow.dismiss();
                                    }

                                }
                            });
                            finalPopupWindow.showAsDropDown(finalTitlebar_view);
                        }
                    }
                }
            }

            class MyOnCheckedChangeListener implements OnCheckedChangeListener {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // The debit button stores 借; any other checked id stores 贷.
                    if (checkedId == AppResources.IdRes2.jie_RadioButton) {
                        setFenLuItemjiedai(position, "借");

                    } else {
                        setFenLuItemjiedai(position, "贷");
                    }

                }
            }

            // Watches either the money field or the info field. The field's id picks which setter
            // receives the text, and every keystroke writes immediately from onTextChanged.
            class MyEditTextWatcher implements TextWatcher {
                public EditText editText;
                int position;

                public MyEditTextWatcher(int position2, EditText et) {
                    position = position2;
                    editText = et;
                }


                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    // Text that does not parse as a double, such as "." or "-", or an empty
                    // field, is stored as a money value of 0.
                    if (this.editText.getId() == AppResources.IdRes2.fenlu_money && position >= 0 && position <= fenlu_item_list.size()) {

                        String money = s.toString();
                        double value = 0;
                        try {
                            // For example 12.5 stores 12.5, and a half-typed 12. also parses, to
                            // 12.0.
                            value = Double.parseDouble(money);
                        } catch (NumberFormatException e) {
                            value = 0;
                        }
                        setFenLuItemMoneyByPos(position, value);

                    } else if (this.editText.getId() == AppResources.IdRes2.fenlu_info && position >= 0 && position <= fenlu_item_list.size()) {

                        String info = s.toString();
                        setFenLuItemFenlu_infoByPos(position, info);
                    }
                }
            }

            MyOnclickListener onClickListener = new MyOnclickListener();
            MyOnCheckedChangeListener myOnCheckedChangeListener = new MyOnCheckedChangeListener();

            choice_psb.setOnCheckedChangeListener(myOnCheckedChangeListener);
            // Each field gets its own watcher carrying this row's position, added only after the
            // restore above.
            MyEditTextWatcher textWatcher = new MyEditTextWatcher(position, fneluinfo_et);
            fneluinfo_et.addTextChangedListener(textWatcher);
            MyEditTextWatcher textWatcher2 = new MyEditTextWatcher(position, money_et);
            money_et.addTextChangedListener(textWatcher2);

            iv_add.setOnClickListener(onClickListener);
            iv_cut.setOnClickListener(onClickListener);
            yijikemu_reayout.setOnClickListener(onClickListener);

            return_layout.setOnClickListener(onClickListener);
            close_layout.setOnClickListener(onClickListener);


            // When is_hidder is set, add and cut become INVISIBLE, which still keeps their space
            // in the row.
            if (is_hidder) {
                iv_add.setVisibility(View.INVISIBLE);
                iv_cut.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    // 填空题输入答案

    private class TiankongItemAdapter extends BaseAdapter {

        /**
         * One blank per correct item: the row count comes from right_anserList, while the typed
         * answers live in fenlu_item_list at the same index.
         */
        @Override
        public int getCount() {
            return right_anserList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return right_anserList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return right_anserList.size();
        }

        @Override
        public View getView(int index, View arg1, ViewGroup arg2) {
            // A new row is inflated on each call, so each blank carries exactly one AnswerWatcher
            // bound to its index.
            View view = LayoutInflater.from(mcontext).inflate(AppResources.LayoutIds.fragment_olqbank_tiankong_item, null);

            EditText tiank_text = (EditText) ViewHolderUtil.get(view, AppResources.IdRes2.tiank_text);
            //加载答案
            if (fenlu_item_list != null && index < fenlu_item_list.size()) {
                // The list entry at the row index is restored into this blank.
                tiank_text.setText(fenlu_item_list.get(index).getAnswer());
            }

            // Attached after the saved answer is set, so restoring the text does not trigger a
            // write.
            tiank_text.addTextChangedListener(new AnswerWatcher(index, tiank_text));
            return view;
        }

        //填空输入监听器
        private class AnswerWatcher implements TextWatcher {
            /**
             * Row index that the text is written to through setTiankongItem.
             */
            private int index;
            private EditText editText;

            public AnswerWatcher(int position, EditText et) {
                index = position;
                editText = et;
            }

            /**
             * Trimmed text is stored. Clearing a blank stores an empty answer.
             */
            @Override
            public void afterTextChanged(Editable s) {
                String text = editText.getText().toString().trim();
                setTiankongItem(index, text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

        }

    }


    @Override
    public Titleitem_Dao getTitleitem_Dao() {
        // A new DAO is built from mcontext on each call; injectView calls this once per view
        // creation.
        return new Titleitem_Dao(mcontext);
    }

    @Override
    public UserPaperAnswerItem_Dao getUserPaperAnswerItem_Dao() {
        // Same pattern: a new DAO is built from mcontext on each call.
        return new UserPaperAnswerItem_Dao(mcontext);
    }
}
