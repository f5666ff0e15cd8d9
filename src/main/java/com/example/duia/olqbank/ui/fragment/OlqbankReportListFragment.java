/*
 * Fills the right half of the report with every question of the paper, grouped by question type
 * and marked with its answer state. initData binds the list and two buttons and calls getValue.
 * getValue loads the Userpaper, all Title rows of the paper and, when a record exists, its saved
 * answers. readyPaper builds arrReady in several passes. First it makes one group per type for
 * top-level questions. Then it makes one group per type for sub-questions, collected by parent and
 * ordered with TitleComparator and BmListComparator. Finally it marks each entry's answer state
 * and hands the list to ReportAdapter. startTurn supplies the wrong-answer ids for the review
 * started by jump_woring_OlqbankAnswerActivity.
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.example.resources.AppResources;
import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.adapter.ReportAdapter;
import com.example.duia.olqbank.bean.BmList;
import com.example.duia.olqbank.bean.ReadyPaper;
import com.example.duia.olqbank.bean.ReadyPaperMap;
import com.example.duia.olqbank.bean.SortTitleComplite;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.TypeCodeSort;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.Parent_TitleDao;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 这是报告右侧的fragment
 */
public class OlqbankReportListFragment extends OlqbankBaseFragment{
	public ListView listView;

	// 放运算展示的数据的集合
	private ArrayList<ReadyPaper> arrReady = new ArrayList<ReadyPaper>();
	// 全部解析
	public Button report_jiexi_all;
	// 错题解析
	public Button report_jiexi_wrong;
	// 试卷
	public Userpaper userpaper = new Userpaper();
	// 试卷id和作答试卷id
	public int paperId, userPaperId;
	/**
	 * Saved answers of this attempt. It stays an empty list when no Userpaper is found, and every
	 * entry then remains unanswered unless it has the default type.
	 */
	public ArrayList<UserPaperAnswer> userpaperanswer = new ArrayList<UserPaperAnswer>();
	// 某个套题中所有的题目（不分类型）
	public ArrayList<Title> titlelist = new ArrayList<Title>();
	// 这是解析的类型，通过此类型来判断得分
	public String paperType="";
	/**
	 * One listener with this fragment serves both review buttons.
	 */
	View.OnClickListener onclick=new ReportListClickListener(this);

	@Override
	public View initView() {
		// 初始化总布局
		return View.inflate(context, AppResources.LayoutIds.fragment_chapter_reportright, null);
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initData() {
		paperType = getActivity().getIntent().getStringExtra("title_type");
		// 初始化控件
		listView = (ListView) view.findViewById(AppResources.IdRes2.report_listview);
		report_jiexi_wrong = (Button) view
				.findViewById(AppResources.IdRes2.report_jiexi_wrong);
		report_jiexi_all = (Button) view
				.findViewById(AppResources.IdRes2.report_jiexi_all);

		// 设置点击事件
		report_jiexi_all.setOnClickListener(onclick);
		report_jiexi_wrong.setOnClickListener(onclick);

		// 得到数据
		getValue();
	}

	/**
	 * 得到数据
	 */
	public void getValue() {

		// The title list is loaded by paper id even when no Userpaper exists for it. userPaperId
		// is set only when a record is found.
		paperId = getActivity().getIntent().getIntExtra("paperid", 0);

		// 得到试卷
		userpaper = getUserpaper_Dao().findone_nan_pId(paperId);
		// 得到试卷对应的题目
		titlelist = (ArrayList<Title>) getTitle_Dao().getTitleListByPaperId(
				paperId);

		// 得到历史作答
		if (userpaper != null) {
			userPaperId = userpaper.getId();
			userpaperanswer = (ArrayList<UserPaperAnswer>) getUserPaperAnswer_Dao()
					.findAll_By_UserpaperId(userPaperId);
			// 如果不为空
			if (userpaperanswer != null && userpaperanswer.size() > 0) {
			}
		}

		readyPaper();
	}

	/**
	 * 准备被加工的数据
	 */
	public void readyPaper() {
		// 1.得到所有考试类型的排列集合
		PaperTypeHelper modelSort = new PaperTypeHelper();
		ArrayList<TypeCodeSort> typeSortList = modelSort.getSortList(context);

		// 2.把总试卷分类
		ArrayList<Title> fatherTitles = new ArrayList<Title>();
		ArrayList<Title> sonTitles = new ArrayList<Title>();
		// Titles with parent id 0 are top-level. Every other title is a sub-question of the title
		// whose id equals its parent id.
		for (int i = 0; i < titlelist.size(); i++) {
			if (titlelist.get(i).getParent_id() == 0) {
				fatherTitles.add(titlelist.get(i));
			} else {
				sonTitles.add(titlelist.get(i));
			}
		}

		// 3.将这些包含小问题的集合重新组合
		ArrayList<ArrayList<Title>> newSonTitles = new ArrayList<ArrayList<Title>>();
		ArrayList<Title> acList = new ArrayList<Title>();
		// Each pass takes the first remaining sub-question as a seed, collects every sub-question
		// with the same parent id and removes that group, until the list is empty. For example,
		// parents 7, 7, 9, 7 give the groups [7, 7, 7] and [9].
		while (sonTitles.size() > 0) {
			Title ac = sonTitles.get(0);
			acList = new ArrayList<Title>();
			acList.add(ac);
			for (int i = 0; i < sonTitles.size(); i++) {
				if (sonTitles.get(i).getParent_id() == ac.getParent_id()) {
					// The seed is compared by id and skipped, so it is not added to its own group
					// twice.
					if (sonTitles.get(i).getId() != ac.getId()) {
						acList.add(sonTitles.get(i));
					}
				}
			}
			newSonTitles.add(acList);
			if (acList.size() > 0) {
				sonTitles.removeAll(acList);
			}
		}

		// 4.将最终结果集合设置好
		ArrayList<Title> orderTitle = new ArrayList<Title>();
		ArrayList<ReadyPaperMap> readyMap = new ArrayList<ReadyPaperMap>();
		arrReady = new ArrayList<ReadyPaper>();
		ReadyPaper oneRand = new ReadyPaper();
		ArrayList<ReadyPaperMap> orderMap = new ArrayList<ReadyPaperMap>();
		ReadyPaperMap eachOrder = new ReadyPaperMap();
		// Types are visited in typeSortList order. The top-level questions of each type form one
		// ReadyPaper and keep their original order, and each entry starts unanswered (-1) at
		// position 0. A type with no top-level questions adds no group.
		for (int k = 0; k < typeSortList.size(); k++) {
			oneRand = new ReadyPaper();
			orderMap = new ArrayList<ReadyPaperMap>();
			int codeValue = typeSortList.get(k).getTypeValue();
			// 2.安套题类型排序
			for (int m = 0; m < fatherTitles.size(); m++) {
				eachOrder = new ReadyPaperMap();
				// 如果是类型相同的就塞到list容器中
				if (fatherTitles.get(m).getType_code() == codeValue) {
					eachOrder.setIfDo(-1);
					eachOrder.setPosit(0);
					eachOrder.setTitleId(fatherTitles.get(m).getId());
					eachOrder.setTypeCode(fatherTitles.get(m).getType_code());
					orderMap.add(eachOrder);
					// 将这个题目放到后面题目的集合中
					orderTitle.add(fatherTitles.get(m));
				}
			}
			if (orderMap.size() > 0) {
				oneRand.setTypecode(codeValue);
				oneRand.setArr(orderMap);
				arrReady.add(oneRand);
			}

		}

		// 3.将组合后的题目按套题ID分配每个分组
		// 保存最终的结果
		ArrayList<SortTitleComplite> resultTitleSort = new ArrayList<SortTitleComplite>();
		ArrayList<Title> orignTitles = new ArrayList<Title>();
		ArrayList<BmList> sortArr = new ArrayList<BmList>();

		SortTitleComplite cp;
		// For each type, a sub-question group is kept when its parent, looked up by the group's
		// first parent id, has that type code. Groups whose parent lookup returns null are
		// skipped.
		for (int i = 0; i < typeSortList.size(); i++) {
			cp = new SortTitleComplite();
			ArrayList<Title> typeTitles = new ArrayList<Title>();
			sortArr = new ArrayList<BmList>();
			int typevalue = typeSortList.get(i).getTypeValue();
			for (int p = 0; p < newSonTitles.size(); p++) {
				int titlePid = newSonTitles.get(p).get(0).getParent_id();

				// 如果这组题的类型是相同的
				if (getParent_TitleDao().getTitl_parentBytId(
						newSonTitles.get(p).get(0).getParent_id()) != null) {
					if (typevalue == getParent_TitleDao().getTitl_parentBytId(
							newSonTitles.get(p).get(0).getParent_id())
							.getType_code()) {
						orignTitles = newSonTitles.get(p);

						ArrayList<Title> orginOut = new ArrayList<Title>();

						for (int k = 0; k < typeSortList.size(); k++) {
							for (int c = 0; c < orignTitles.size(); c++) {

								if (orignTitles.get(c).getType_code() == typeSortList
										.get(k).getTypeValue()) {

									orginOut.add(orignTitles.get(c));
								}
							}
						}
						// Each kept group is sorted in place with TitleComparator and wrapped in a
						// BmList under its parent id.
						Collections.sort(orignTitles,new TitleComparator(this));
						sortArr.add(new BmList(orignTitles.get(0)
								.getParent_id(), orignTitles));
					}
				}

			}
			// The groups of one type are ordered by BmListComparator and flattened into one list
			// for that type.
			Collections.sort(sortArr,new BmListComparator(this));
			for (int k = 0; k < sortArr.size(); k++) {
				typeTitles.addAll(sortArr.get(k).getList());
			}
			if (typeTitles.size() > 0) {
				cp.setType_code(typevalue);
				cp.setArrlist(typeTitles);
				resultTitleSort.add(cp);
				// 将这个题目放到后面题目的集合中
				orderTitle.addAll(typeTitles);
			}
		}

		// In this second pass, each type's flattened sub-questions become a ReadyPaper appended
		// after all the top-level groups. A type with both kinds of question therefore appears
		// twice in arrReady. Position is not set on these entries.
		oneRand = new ReadyPaper();
		orderMap = new ArrayList<ReadyPaperMap>();
		eachOrder = new ReadyPaperMap();
		for (int a = 0; a < resultTitleSort.size(); a++) {
			oneRand = new ReadyPaper();
			orderMap = new ArrayList<ReadyPaperMap>();
			ArrayList<Title> arrlist = resultTitleSort.get(a).getArrlist();
			for (int m = 0; m < arrlist.size(); m++) {
				eachOrder = new ReadyPaperMap();
				eachOrder.setIfDo(-1);
				eachOrder.setTitleId(arrlist.get(m).getId());
				eachOrder.setTypeCode(arrlist.get(m).getType_code());
				orderMap.add(eachOrder);
			}
			oneRand.setArr(orderMap);
			oneRand.setTypecode(resultTitleSort.get(a).getType_code());
			arrReady.add(oneRand);
		}


		// 把做答数据设置进去
		for (int i = 0; i < arrReady.size(); i++) {
			// Each entry takes is_right from the first saved answer with the same title id. The
			// else branch resets the value to -1 on every mismatch before a match, so when nothing
			// matches the entry ends at -1. Entries of PaperTypeHelper.DEFAULT_TYPE are then
			// forced to 1, whatever was answered.
			ReadyPaper rp = arrReady.get(i);
			for (int m = 0; m < rp.getArr().size(); m++) {
				ReadyPaperMap rpm = rp.getArr().get(m);
				for (int n = 0; n < userpaperanswer.size(); n++) {
					if (userpaperanswer.get(n).getTitle_id() == rpm
							.getTitleId()) {
						rpm.setIfDo(userpaperanswer.get(n).getIs_right());
						break;
					} else {
						rpm.setIfDo(-1);
					}
				}
				if (rpm.getTypeCode() == PaperTypeHelper.DEFAULT_TYPE) {
					rpm.setIfDo(1);// -1代表未做,0错,1对
				}
			}
		}

		// The static currentIndex is reset to 0 and the adapter is set only when there is at least
		// one group. With no groups, the list keeps whatever adapter it had.
		if (arrReady.size() > 0) {
			PaperTypeHelper.currentIndex = 0;
			ReportAdapter adapter = new ReportAdapter(context,
					arrReady, 1,false);
			listView.setAdapter(adapter);
			listView.setDividerHeight(0);
			adapter.setReadyPaperListener(new ReadyPaperListener(this));
		}
	}

	/**
	 * 选出做错的题对应的id
	 * 
	 * @return
	 */
	public ArrayList<Integer> startTurn() {
		// Only answers with is_right equal to 0 are taken, in saved order. Questions without a
		// saved answer are not included.
		ArrayList<Integer> arr = new ArrayList<Integer>();
		UserPaperAnswer upa = new UserPaperAnswer();
		if (userpaperanswer != null) {
			for (int i = 0; i < userpaperanswer.size(); i++) {
				upa = userpaperanswer.get(i);
				if (upa.getIs_right() == 0) {
					arr.add(upa.getTitle_id());
				}
			}
		}
		return arr;

	}
	/**
	 * 跳转老界面
	 * 
	 * @param position
	 */
	public void jump_OlqbankAnswerActivity(int position) {
		// Opens the full review at the tapped group position through reportIndex. userPaperId is
		// still 0 here if getValue found no record.
		getActivity().startActivity(new Intent(getActivity(),OlqbankAnswerActivity.class)
						.putExtra("paperid", paperId)
						.putExtra("userPaperId", userPaperId)
						.putExtra("reportIndex", position)
						.putExtra("title_type", "jiexiall"));
	}

	/**
	 * 跳转到新界面错题集
	 * 
	 * @param arr
	 */

	public void jump_woring_OlqbankAnswerActivity(ArrayList<Integer> arr) {
		// The id list from startTurn is passed as a Serializable extra under the key array,
		// together with title_type jiexiworng.
		getActivity().startActivity(
				new Intent(getActivity(), OlqbankAnswerActivity.class)
						.putExtra("paperid", paperId)
						.putExtra("userPaperId", userPaperId)
						.putExtra("title_type", "jiexiworng")
						.putExtra("array", arr));
	}


	/**
	 * Each of these getters builds a new DAO on every call. readyPaper calls getParent_TitleDao
	 * twice for each sub-question group per type whose parent is found.
	 */
	public Userpaper_Dao getUserpaper_Dao() {

		return new Userpaper_Dao(context);
	}

	public Title_Dao getTitle_Dao() {

		return new Title_Dao(context);
	}

	public Parent_TitleDao getParent_TitleDao() {

		return new Parent_TitleDao(context);
	}

	public UserPaperAnswer_Dao getUserPaperAnswer_Dao() {

		return new UserPaperAnswer_Dao(context);
	}
}
