/*
 * A Fragment that shows one question, taken from a shared list, as a coloured title plus a list of
 * options. It keeps the picked option letters in sync with the Question and the database. onCreate
 * captures the context, and onCreateView then inflates the views and runs initOpration.
 * initOpration selects the question at answerPosition, seeds optionsFlagStrs from its saved
 * answer, builds the title and adapter, and attaches the click listener. Clicks toggle letters
 * through abortCheckBoxOptionOptions, which writes the letters back to the question and saves it.
 */
package com.evdanix.kj.kjb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.util.HtmlUtils;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Question;
import com.evdanix.kj.kjb.view.ListViewForScrollView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 做题 
 */
public class AnswerFragment extends Fragment {
	public List<Question> questions;
	Handler prevHandler;
	
	private Context context;
	private Resources resources;	
	private View fragmentView;	
	private TextView answerFgTitleTv; //题目描述
	private ListViewForScrollView answerFgOptionsLv;     //选项的listview
	
	private int answerPosition;  //点击的题号的position	
	OptionAdapter answerOptionAdapter;
	
	private int paperId;
	int optionClickPosition = -1;
	HashSet<Integer> optionClickPositions=null;
	Question question;
	public static String QUESTION_PSITION = "questionPosition";
	
	/**
	 * The current question's chosen letters, kept in click order. initOpration seeds it and
	 * abortCheckBoxOptionOptions changes it.
	 */
	private String optionsFlagStrs = "";
	
	
	/** 空参构造方法*/
	public AnswerFragment(){}
	
	@SuppressLint("ValidFragment")
	public AnswerFragment(Handler prevHandler, int position, List<Question> questions, int paperId) {
		// Stores the list reference itself. The question at position is only read later, in
		// initOpration.
		this.prevHandler = prevHandler;
		this.questions = questions;
		this.answerPosition = position;
		this.paperId = paperId;
	}
	
	/**
	 * Forwards its arguments to the constructor, whose parameter order differs: the handler comes
	 * first there.
	 */
	public static AnswerFragment newInstance(int position,List<Question> questions, int paperId,Handler prevHandler){
		AnswerFragment fragment = new AnswerFragment(prevHandler, position, questions, paperId);
		return fragment;
	}
	

	/**
	 * Toggles one letter. "AC" with "B" gives "ACB", and "ACB" with "A" gives "CB", so the order
	 * follows clicks rather than the alphabet. deleteCharAt removes only the first char of the
	 * match. question must already be set by initOpration, and every toggle is saved at once.
	 */
	final void abortCheckBoxOptionOptions(String flag){
		StringBuffer buffer = new StringBuffer(optionsFlagStrs);		
		if(!optionsFlagStrs.contains(flag)){			
			optionsFlagStrs = buffer.append(flag).toString();		
		}else {
			optionsFlagStrs = buffer.deleteCharAt(buffer.indexOf(flag)).toString();		
		}
		question.setSelectAnswer(optionsFlagStrs);
		updateQuestionToDb(question);
	}
	
	private void abortCheckBoxSelectedOpration(int position) {
	}
	
	//将选择的答案转化为int型
	final int formatSelectAnswerToNum(String selectAnswer){
		// Maps only a single letter from A to D to 0 to 3. "C" gives 2, while "AB", "", null or
		// "E" give -1.
		if(TextUtils.isEmpty(selectAnswer) || selectAnswer.length()!= 1)return -1;
		if ("A".equals(selectAnswer))
			return 0;
		else if("B".equals(selectAnswer))
			return 1;
		else if("C".equals(selectAnswer))
			return 2;
		else if("D".equals(selectAnswer))
			return 3;
		else return -1;
	}
	
	/**
	 * Each A to D char becomes its index, other chars are skipped, and repeats collapse, so "ADx"
	 * gives {0, 3}. A null argument would throw, so callers pass it only after an emptiness check.
	 */
	private HashSet<Integer> formatSelectAnswerToSet(String selectAnswer){
		HashSet<Integer> set = new HashSet<Integer>();
		char[] chars = selectAnswer.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char aChar = chars[i];
			if ('A'==aChar)
				set.add(0);
			else if('B'==aChar)
				set.add(1);
			else if('C'==aChar)
				set.add(2);
			else if('D'==aChar)
				set.add(3);
		}
		return set;
	}
	
	private void initLvAdapter(){
		List<String> optiomsList = new ArrayList<String>();
		// Type 3 always gets the two fixed options. Other types take items A to D in order and
		// drop the empty ones.
		if(question.getTypeCode()!=3){
			String s1 = question.getItemA();
			String s2 = question.getItemB();
			String s3 = question.getItemC();
			String s4 = question.getItemD();
			if(!TextUtils.isEmpty(s1))
				optiomsList.add(s1);
			if(!TextUtils.isEmpty(s2))
				optiomsList.add(s2);
			if(!TextUtils.isEmpty(s3))
				optiomsList.add(s3);
			if(!TextUtils.isEmpty(s4))
				optiomsList.add(s4);
		}else{
			optiomsList.add("正确");
			optiomsList.add("错误");
		}
		
		String selectAnswer = question.getSelectAnswer();
		// Starts as an empty set, so the adapter never receives null even when nothing is picked
		// yet.
		optionClickPositions = new HashSet<Integer>();
		if(!TextUtils.isEmpty(optionsFlagStrs)){
			optionClickPositions = formatSelectAnswerToSet(optionsFlagStrs);
		}
		
		// The adapter gets the saved answer string as well as positions derived from
		// optionsFlagStrs. At this point both come from the same saved answer.
		answerOptionAdapter = new OptionAdapter(this, optiomsList,context, selectAnswer, optionClickPositions);
		answerFgOptionsLv.setAdapter(answerOptionAdapter);
	}
	
	private void initOpration() {
		// answerPosition must be a valid index into questions, or get throws.
		question = questions.get(answerPosition);
		
		optionsFlagStrs = question.getSelectAnswer();
		// Normalised to "" so that the contains and StringBuffer calls in
		// abortCheckBoxOptionOptions work before any saved answer exists.
		if(optionsFlagStrs==null) optionsFlagStrs = "";
		
		String typeNmae = "";
		// A typeCode outside 1 to 3 leaves the prefix empty.
		if( question.getTypeCode()== 1 ){
			typeNmae = (answerPosition+1) +"/"+ questions.size() + " (单选题)";
		} else if(question.getTypeCode()== 2){
			typeNmae = (answerPosition+1) +"/"+ questions.size() + " (多选题)";
		} else if(question.getTypeCode()== 3){
			typeNmae = (answerPosition+1) +"/"+ questions.size() + " (判断题)";
		} 
		String htmlStr = typeNmae + " "+ HtmlUtils.parseHtml(question.getDes());
		SpannableStringBuilder ssb = new SpannableStringBuilder(htmlStr);
		// Colours from 0 through the first ")". For "3/10 (单选题) ..." that is the number and type.
		// With an empty prefix it reaches the description's first ")", or covers nothing when
		// indexOf gives -1.
		ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorRes.yello_l)), 0, 
				htmlStr.indexOf(")")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //为题号和题型文字着色
		answerFgTitleTv.setText(ssb);
		
		initLvAdapter();
		
		// Questions with isSubmit 1 get no click listener, so their options stay read-only.
		if(question.getIsSubmit()!=1)
			answerFgOptionsLv.setOnItemClickListener(onItemClickListener);
	}

	AdapterView.OnItemClickListener onItemClickListener = new HidePopupListener(this);

	private void initView() {
		// Uses the context from intResources, so onCreate must have run first. The view is
		// inflated without a parent.
		this.fragmentView = LayoutInflater.from(context).inflate(LayoutRes.kjb_fragment_answer, null);
		answerFgTitleTv = (TextView) fragmentView.findViewById(IdRes.answer_fg_title_tv);
		answerFgOptionsLv = (ListViewForScrollView) fragmentView.findViewById(IdRes.answer_fg_options_lv);
	}

	private void intResources() {
		// Called from onCreate, when getActivity is attached and non-null.
		context = getActivity().getBaseContext();
		resources = getResources();
	}
	
	final void updateQuestionToDb(Question q) {
		try {
			// A DbException is only printed. The caller gets no failure signal, and the in-memory
			// question keeps the change.
			DB.getDB().saveOrUpdate(q);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intResources();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		initView();
		initOpration();
		return fragmentView;
	}
	
}
