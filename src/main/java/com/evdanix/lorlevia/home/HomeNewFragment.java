package com.evdanix.lorlevia.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.HomeThemeEntity;
import com.evdanix.lorlevia.entity.LuntanTopEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.entity.TKStateEntity;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.lorlevia.home.adapter.HomeAdapter;
import com.evdanix.lorlevia.home.bean.HomeItemTitleBean;
import com.evdanix.lorlevia.home.bean.HomeTkBean;
import com.evdanix.lorlevia.home.bean.MockStateEntity;
import com.evdanix.lorlevia.home.bean.MockTipEntity;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.lorlevia.home.bean.TKContinueNewBean;
import com.evdanix.lorlevia.home.contract.IHomeNewContract;
import com.evdanix.lorlevia.home.presenter.HomePresenter2;
import com.evdanix.lorlevia.utils.OnItemClickListener;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.TkSubjectUtils;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.waplogin.IntentUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bridge.OpenCourseBridge;
import homeevent.HomeTopClickEvent;
import homeevent.HomeTopEvent;
import homeevent.ThemeChangeEvent;

/**
 * Home tab (tab 0 of the main screen): the chosen exam's home, built section by section as HomePresenter2
 * delivers them (banner, open classes, question bank, class sign-up, recommended courses, forum). Tapping the
 * exam name opens the exam choice; scrolling tells the main screen whether to show its back-to-top tab.
 */
public class HomeNewFragment extends DFragment implements IHomeNewContract.HomeView, OnItemClickListener<Object> {

    private static final String SEC_BANNER = "banner";
    private static final String SEC_OPEN_CLASS = "open_class";
    private static final String SEC_TK = "tk";
    private static final String SEC_SOLLEZO = "sollezo";
    private static final String SEC_RECOMMEND = "recommend";
    private static final String SEC_LUNTAN = "luntan";

    private HomePresenter2 presenter;
    private TextView skuNameView;
    private RecyclerView recyclerView;
    private View waitView;
    private View emptyView;
    private View retryView;
    private View guideView;
    private HomeAdapter adapter;
    private final List<Object> items = new ArrayList<>();
    /** The sections in display order; a section with nothing to show is empty. */
    private final Map<String, List<Object>> sections = new LinkedHashMap<>();
    private SingleSkuEntity shownSku;
    private Long loadedSkuId;
    private boolean waiting;
    private boolean top = true;
    /** The exam's open classes of today; the section shows the one at openClassShown (换一换 shows the next). */
    private List<SyteTroEntity> openClasses;
    private int openClassShown;
    /** The question bank's subjects as the tiles show them. */
    private List<TKSubjectEntity> tkSubjects;
    /** The chosen subject's last paper (null: none, or not known). */
    private TKContinueNewBean tkContinue;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initDataBeforeView() {
        for (String section : new String[]{SEC_BANNER, SEC_OPEN_CLASS, SEC_TK, SEC_SOLLEZO, SEC_RECOMMEND, SEC_LUNTAN}) {
            sections.put(section, new ArrayList<>());
        }
        presenter = new HomePresenter2(this, this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        skuNameView = FBIF(R.id.tv_home_sku);
        recyclerView = FBIF(R.id.rv_home);
        waitView = FBIF(R.id.v_home_wait);
        emptyView = FBIF(R.id.tv_home_empty);
        retryView = FBIF(R.id.tv_home_retry);
        guideView = FBIF(R.id.v_home_guide_tip);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter(getContext(), items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initDataAfterView() {
        presenter.checkPreviewMode();
        presenter.loadHomeData();
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(skuNameView, this);
        BindingClickHelper.bindClicks(retryView, this);
        BindingClickHelper.bindClicks(emptyView, this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                boolean atTop = !rv.canScrollVertically(-1);
                if (atTop != top) {
                    top = atTop;
                    EventBusHelper.post(new HomeTopEvent(!atTop));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_home_sku || id == R.id.tv_home_empty) {
            // the exam choice (scheme "ixnetro")
            SchemeHelper.startScheme(SchemeHelper.SCHEME_IXNETRO, null);
        } else if (id == R.id.tv_home_retry) {
            retryView.setVisibility(View.GONE);
            presenter.loadHomeData();
        }
    }

    /** Back from the exam choice (or any screen that changed the exam): the home is loaded for the exam now chosen. */
    @Override
    public void onResume() {
        super.onResume();
        SingleSkuEntity sku = SkuHelper.getInstance().getLastSku();
        if (presenter != null && sku != null && !sku.getSkuId().equals(loadedSkuId) && !waiting) {
            emptyView.setVisibility(View.GONE);
            hideEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTopClickEvent(HomeTopClickEvent event) {
        EventBusHelper.removeStickyEventOfClass(HomeTopClickEvent.class);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Rebuilds the list from the sections, in their order. */
    private void refreshList() {
        items.clear();
        for (List<Object> section : sections.values()) {
            items.addAll(section);
        }
        adapter.notifyDataSetChanged();
    }

    private void setSection(String name, @Nullable HomeItemTitleBean title, @Nullable List<?> data, boolean asOneRow) {
        List<Object> section = sections.get(name);
        section.clear();
        if (data != null && !data.isEmpty()) {
            if (title != null) {
                section.add(title);
            }
            if (asOneRow) {
                section.add(new ArrayList<Object>(data));
            } else {
                section.addAll(data);
            }
        }
        refreshList();
    }

    @Override
    public void showSingleSku(SingleSkuEntity singleSkuEntity) {
        shownSku = singleSkuEntity;
        skuNameView.setText(singleSkuEntity == null ? "选择考试" : singleSkuEntity.getName());
    }

    @Override
    public void showSkuStatus(int skuState, SingleSkuEntity singleSkuEntity) {
        presenter.setUserState(skuState);
        showSingleSku(singleSkuEntity);
        // a subject chosen and nothing done in it: the card's intro and start (a record, 65298, comes with showTkState)
        if (skuState == 65296) {
            showTkCard(new HomeTkBean(1));
        }
    }

    /** Every section has answered after a refresh (HomePresenter2.isAllLoaded): the refresh ends. */
    @Override
    public void showRetry() {
        hideRefresh();
    }

    @Override
    public void showRefresh() {
        waitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefresh() {
        waitView.setVisibility(View.GONE);
    }

    @Override
    public void showShareLoading() {
        waitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShareLoading() {
        waitView.setVisibility(View.GONE);
    }

    @Override
    public void showWait() {
        waiting = true;
        waitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWait() {
        waiting = false;
        waitView.setVisibility(View.GONE);
    }

    /** The exam's basic information is in: its sections are loaded once per exam. */
    @Override
    public void showContent() {
        hideWait();
        retryView.setVisibility(View.GONE);
        SingleSkuEntity sku = SkuHelper.getInstance().getLastSku();
        showSingleSku(sku);
        if (sku != null && !sku.getSkuId().equals(loadedSkuId)) {
            loadedSkuId = sku.getSkuId();
            // the exam before this one leaves none of its sections
            for (List<Object> section : sections.values()) {
                section.clear();
            }
            refreshList();
            presenter.handleSkuFunctions(sku);
        }
    }

    @Override
    public void showEmpty() {
        hideWait();
        showSingleSku(null);
        emptyView.setVisibility(View.VISIBLE);
    }

    /** An exam is chosen: its basic information is asked for (answered by showContent). */
    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
        SingleSkuEntity sku = SkuHelper.getInstance().getLastSku();
        showSingleSku(sku);
        presenter.refreshHomeData(false, sku);
    }

    @Override
    public void noNet() {
        hideWait();
        retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isWaiting() {
        return waiting;
    }

    @Override
    public void showGuide() {
        hideWait();
        guideView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGuide() {
        guideView.setVisibility(View.GONE);
    }

    @Override
    public void showRecommendCourses(@Nullable List<RecommendCourseEntity> data) {
        setSection(SEC_RECOMMEND, new HomeItemTitleBean(HomeAdapter.TYPE_VIDEO, "更多", "推荐课程"), data, false);
    }

    @Override
    public void showSyteTro(@Nullable List<SyteTroEntity> data) {
        openClasses = data;
        openClassShown = 0;
        showOpenClass();
    }

    /** One of today's open classes, the one at openClassShown. */
    private void showOpenClass() {
        setSection(SEC_OPEN_CLASS, new HomeItemTitleBean(HomeAdapter.TYPE_OPEN_COURSE, "", "公开课"),
                openClasses == null || openClasses.isEmpty() ? null : openClasses.subList(openClassShown, openClassShown + 1), false);
    }

    @Override
    public void showPosters(@Nullable List<PosterBean> data) {
        setSection(SEC_BANNER, null, data, true);
    }

    @Override
    public void showLuntanTop(@Nullable List<LuntanTopEntity> list) {
        setSection(SEC_LUNTAN, new HomeItemTitleBean(HomeAdapter.TYPE_LUNTAN, "", "论坛"), list, true);
    }

    @Override
    public void showHomeTheme(HomeThemeEntity homeThemeEntity) {
        EventBusHelper.post(new ThemeChangeEvent(homeThemeEntity));
    }

    @Override
    public void showSubjectList(List<TKSubjectEntity> list) {
        tkSubjects = list;
        List<Object> section = sections.get(SEC_TK);
        section.clear();
        if (list != null && !list.isEmpty()) {
            section.add(new HomeItemTitleBean(HomeAdapter.TYPE_TK_SUBJECT, "", "题库"));
            section.add(new ArrayList<Object>(list));
        }
        refreshList();
        if (shownSku != null && list != null && !list.isEmpty()) {
            presenter.loadTkSubjects(shownSku);
        }
    }

    @Override
    public void showTkState(TKStateEntity data) {
        // the chosen subject's record: its correct rate and count
        showTkCard(new HomeTkBean(2, data.getUserCorrectRate(), data.getUserTotalNum(), tkButtonState()));
    }

    /** The question bank's card (HomeAdapter.TYPE_TK_NORMAL) under the subjects, in place of the one shown. */
    private void showTkCard(HomeTkBean card) {
        List<Object> section = sections.get(SEC_TK);
        for (int i = section.size() - 1; i >= 0; i--) {
            if (section.get(i) instanceof HomeTkBean) {
                section.remove(i);
            }
        }
        section.add(card);
        refreshList();
    }

    /** The card's button: continue (2) when the subject's last paper is begun (status 2), else start (1). */
    private int tkButtonState() {
        return tkContinue != null && tkContinue.getLastDoStatus() == 2 ? 2 : 1;
    }

    @Override
    public void showTkContinue(@Nullable TKContinueNewBean data) {
        tkContinue = data;
        for (Object item : sections.get(SEC_TK)) {
            if (item instanceof HomeTkBean) {
                ((HomeTkBean) item).setBtState(tkButtonState());
            }
        }
        refreshList();
    }

    @Override
    public void showTkNum(int num) {
    }

    /** An open class reserved or its reservation cancelled (HomePresenter2.subscribeOpenClass): its row is drawn again. */
    @Override
    public void showTkProgress(int count, int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showMockTip(MockTipEntity data) {
    }

    @Override
    public void showMockState(@Nullable MockStateEntity data) {
    }

    @Override
    public void showSollezoList(@Nullable List<SollezoEntity> data) {
        setSection(SEC_SOLLEZO, new HomeItemTitleBean(HomeAdapter.TYPE_SOLLEZO, "", "报班"), data, false);
    }

    @Override
    public void showSollezoAll(List<SollezoEntity> data) {
        showSollezoList(data);
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> courseIds) {
    }

    /**
     * A row was tapped: an open class live now or over is entered (its live room or replay), one to come is reserved
     * (action 0) or its reservation cancelled (1); a class offer opens its goods page, a forum topic its page; a course
     * or the courses' 更多 opens the exam's video list. 换一换 shows the next of today's open classes; a subject tile makes
     * its subject the chosen one; the question bank's card opens the practice (signed out: the sign-in first).
     */
    @Override
    public void OnItemClick(int position, Object entity, int index) {
        if (entity instanceof SyteTroEntity && index == HomeAdapter.TYPE_OPEN_COURSE) {
            SyteTroEntity course = (SyteTroEntity) entity;
            if (course.getStates() == 1) {
                OpenCourseBridge.getInstance().getCallback().toOciLiving(course);
            } else if (course.getStates() == 2) {
                OpenCourseBridge.getInstance().getCallback().toOciRecord(course);
            } else {
                presenter.subscribeOpenClass(course, course.getState() == 1 ? 1 : 0, position);
            }
        } else if (index == HomeAdapter.TYPE_OPEN_COURSE_REPLACE_CLICK && openClasses != null && !openClasses.isEmpty()) {
            openClassShown = (openClassShown + 1) % openClasses.size();
            showOpenClass();
        } else if (index == 65298 && tkSubjects != null && shownSku != null) {
            // a subject tile: its subject becomes the exam's chosen one, and its record is loaded
            tkContinue = null;
            showSubjectList(TkSubjectUtils.setSelectTkSubject(shownSku.getSkuId(), tkSubjects.get(position).getId()));
        } else if (index == HomeAdapter.TYPE_TK_NORMAL) {
            if (!UserHelper2.getInstance().isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                duia.lorlevia.core.helper.SchemeHelper.jumpWithModel(3993, 61591, bundle, "home_page", "r_syzcwz_homeregister");
                return;
            }
            HomeTkBean tkBean = (HomeTkBean) entity;
            Intent intent = new Intent(getActivity().getPackageName() + "QbankAnswerActivity",
                    Uri.parse("qbank://" + getString(R.string.qbank_scheme_host) + ":8888/QbankAnswerActivity"));
            intent.putExtra("QBANK_PAPER_SOURCE", 8);
            // continue: the begun paper
            if (tkBean.getType() == 2 && tkBean.getBtState() == 2) {
                intent.putExtra("QBANK_PRIMARY_KEY", tkContinue.getLastDoUserPaperId());
            }
            startActivity(intent);
        } else if (entity instanceof SollezoEntity) {
            IntentUtils.jumpToWapGoodsDetail(getActivity(), String.valueOf(((SollezoEntity) entity).getId()));
        } else if (index == HomeAdapter.TYPE_LUNTAN) {
            LuntanTopEntity topic = ((List<LuntanTopEntity>) items.get(position)).get((Integer) entity);
            TopicDetailActivity.start(getContext(), topic.getId(), null);
        } else if ((entity instanceof RecommendCourseEntity || index == HomeAdapter.TYPE_TITLE
                && Integer.valueOf(HomeAdapter.TYPE_VIDEO).equals(entity)) && shownSku != null) {
            Bundle bundle = new Bundle();
            bundle.putString("skuId", "" + shownSku.getSkuId());
            SchemeHelper.startScheme(SchemeHelper.SCHEME_VIDEOLIST, bundle);
        }
    }
}
