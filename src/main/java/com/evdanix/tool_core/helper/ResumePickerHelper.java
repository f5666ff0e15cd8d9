/*
 * Builds bottom wheel-picker dialogs for filling in resume fields: single-column lists, two
 * cascades (province/city and job direction/position), year-month pairs, a full birth date, and an
 * end date that can be "至今". Each show method inflates a layout and fills its WheelViews with
 * option lists whose index 0 is a placeholder. It restores any earlier value by looking up that
 * value's index, and on confirm passes the chosen text, or null when the placeholder is chosen,
 * with an int code to DateSelectCallback.getDialogDate. The current selections live in static int
 * fields that every dialog and the getInstance object share. Wheel listeners write them through
 * the static setters, and confirm handlers read them back, so each show method sets the fields it
 * uses before showing. Province/city data come from a JSON file on disk, or from the assets file
 * city.json when that file is absent or yields no list.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.entity.CityJson;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.wheelview.PickerDialog;
import com.evdanix.tool_core.view.wheelview.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;
import callback.DateSelectCallback;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:封装简历的界面选择器
 */
public class ResumePickerHelper {

    /**
     * Selected wheel positions, one per picker, kept as statics. They outlive a dialog and keep
     * their values until a show method overwrites them or resetSelections sets them to zero. Where
     * a list has a placeholder, position 0 means "nothing chosen".
     */
    private static int salaryIndex;
    private static int recommenIndex;
    private static int genderIndex;
    private static int yearIndex;
    private static int monthIndex;
    /**
     * Position in the end-month list of showWorkEndPicker. It is -1 while "至今" is selected,
     * because that month wheel then holds a single blank item.
     */
    private static int endIndex;
    /**
     * Birth-date state used by showDatePicker. dyBirthYear indexes the year list with its
     * placeholder at 0. dyBirthMonth indexes the month list, which has no placeholder. dyBirthDay
     * is the day of month minus one, so 0 means day 1.
     */
    private static int dyBirthYear;
    private static int dyBirthMonth;
    private static int dyBirthDay;
    private static int courseIndex;
    private static int provinceIndex;
    private static int cityIndex;
    private static int degreeIndex;
    private static int jobCategoryIndex;
    private static int jobIndex;
    private static int jobnatureIndex;
    private static int industryIndex;
    /**
     * The four CODE_ values select the title and year range in showWorkTimePicker's switch.
     * CODE_WORK_END is also the code that showWorkEndPicker hands back to its callback.
     */
    public final static int CODE_AGE = 16144;
    public final static int CODE_WORK_START = 16145;
    public final static int CODE_WORK_END = 16146;
    public final static int CODE_EDU_TIME = 16147;
    /**
     * Inserted at index 1 of the end-year list and returned unchanged as the result, so callers
     * compare against this exact string.
     */
    public final static String PRESENT_LABEL = "至今";

    /**
     * Private, so getInstance is the only way to get an instance. The object carries no fields of
     * its own, and all picker state is static.
     */
    private ResumePickerHelper() {
    }


    /**
     * 获取省市：data.get(0)为省份列表，data.get(1)为各省的城市列表，使用时记得判空
     */
    public static List<Object> getProvinceCityData() {

        // Returns null when neither source yields cities. Otherwise provinceLists.get(i) and
        // cityLists.get(i) describe the same province. For example, JSON [{province A, cities [x,
        // y]}, {province B, cities [z]}] gives [[A, B], [[x, y], [z]]]. Both lists are fresh
        // ArrayLists, so callers may insert placeholder entries without touching the parsed JSON.
        List<CityJson> cityList = loadCityJson();
        if (cityList == null || cityList.size() == 0) return null;

        List<String> provinceLists = new ArrayList<>();
        List<List<String>> cityLists = new ArrayList<>();

        // Provinces keep the order in which the JSON lists them, and the wheel indexes rely on
        // that order.
        for (CityJson city : cityList) {
            provinceLists.add(city.getProvince());
            List<String> cities = new ArrayList<>();
            for (CityJson.CitiesBean b : city.getCities()) {
                cities.add(b.getCity());
            }
            cityLists.add(cities);
        }

        List<Object> data = new ArrayList<>();
        data.add(provinceLists);
        data.add(cityLists);
        return data;
    }

    /**
     * 根据省份名字 和城市名字 查询其Id
     *
     * @return 省份Id放在String[0]，城市Id放在String[1]
     */
    @Nullable
    public static String[] findCityIds(@NonNull String province, @NonNull String city) {

        // Each call reloads and reparses the JSON, so the result always reflects the current file
        // rather than a cache.
        List<CityJson> cityList = loadCityJson();
        if (cityList == null || cityList.size() == 0) return null;

        // The array is returned whenever data loaded: if no province matches, both slots stay
        // null, and if the province matches but the city doesn't, only ids[1] is null. Matching
        // uses exact equals, so names must match the JSON text character for character.
        String[] ids = new String[2];
        for (CityJson c : cityList) {
            if (c.getProvince().equals(province)) {
                ids[0] = c.getId();
                for (CityJson.CitiesBean b : c.getCities()) {
                    if (b.getCity().equals(city)) {
                        ids[1] = b.getId();
                        break;
                    }
                }
                // The search stops at the first province whose name matches, even if its city list
                // held no match.
                return ids;
            }
        }
        return ids;
    }

    //获取省市级联的json：先读本地文件，没有再读assets
    private static List<CityJson> loadCityJson() {
        // One Gson instance serves both the file branch and the asset branch. The TypeToken is
        // needed because a plain List.class would lose the CityJson element type.
        Gson gson = new Gson();

        List<CityJson> cityList = null;

        // The file under getCityJsonPath takes priority over the bundled asset. If its text parses
        // to null, for example when it is empty, cityList stays null and the asset branch runs
        // next.
        if (FileUtils3.pathExists(FileUtils3.getCityJsonPath())) {
            String string = FileUtils3.readTextFile(FileUtils3.getCityJsonPath(), null);
            Type cityType = new TypeToken<List<CityJson>>() {
            }.getType();
            cityList = gson.fromJson(string, cityType);
        }
        if (cityList == null) {
            try {
                // Sizes the buffer with available() and fills it with a single read, then decodes
                // it as UTF-8. Any exception is swallowed and cityList stays null, so
                // getProvinceCityData and findCityIds return null.
                InputStream is = AppContext.getApplication().getAssets().open("city.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");

                Type cityType = new TypeToken<List<CityJson>>() {
                }.getType();
                cityList = gson.fromJson(json, cityType);
            } catch (Exception ignored) {
            }
        }
        return cityList;
    }

    /**
     * 出生年月日：根据年月 获取天数的list
     */
    private static List<String> getDayList(int year, int month) {

        // month is the numeric month taken from the month item, so getMaxDayOfMonth gets a real
        // month and year. After building the list it pulls dyBirthDay back into range: if day 31
        // (index 30) was picked and the new month has 28 days, dyBirthDay becomes 27, which is day
        // 28. The caller then passes that clamped index to the day wheel.
        int maxDays = DateUtils.getMaxDayOfMonth(year, month);
        List<String> days = DateUtils.getDayNumbers(maxDays);

        if (dyBirthDay + 1 > maxDays) {
            //变小后的天数不够之前选择的天数
            dyBirthDay = maxDays - 1;
        }
        return days;
    }

    /**
     * 个位数补0的string
     */
    @NonNull
    private static String formatTwoDigits(int data) {
        // Pads single digits so the birth date keeps a fixed width: 5 gives "05", while 12 stays
        // "12".
        if (data < 10) {
            return "0" + data;
        } else {
            return data + "";
        }
    }

    /**
     * volatile is what lets the double-checked test in getInstance read the field safely without
     * holding the lock.
     */
    private static volatile ResumePickerHelper helper;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both passed the first check from creating two objects.
     */
    public static ResumePickerHelper getInstance() {
        if (helper == null) {
            synchronized (ResumePickerHelper.class) {
                if (helper == null) {
                    helper = new ResumePickerHelper();
                }
            }
        }
        return helper;
    }

    /**
     * Year and month positions for showYearMonthPicker. Year position 1 is the first real year,
     * and for that year the month list is the shorter getMonthsOfCurrentYear list.
     */
    private static int startYearSelectIndex;
    private static int startMonthSelectIndex;

    /**
     * 获取结束的月份选项：到当前为止的所有月份，还没出现的月份就不选了
     */
    private static List<String> getEndOptions(boolean isPresent) {
        // isPresent chooses the shorter getMonthsOfCurrentYear list. endIndex is then cut to its
        // last slot so the wheel and the confirm read stay in range. For example, with three
        // months available and endIndex 7, endIndex becomes 2. Otherwise the full list from
        // getAllMonths is used and endIndex is left alone.
        List<String> endOptions;
        if (isPresent) {
            endOptions = DateUtils.getMonthsOfCurrentYear();
            if (endIndex > endOptions.size() - 1) {
                //索引不能超出今年已有的月份数
                endIndex = endOptions.size() - 1;
            }
        } else {
            //开始年不足当前年
            endOptions = DateUtils.getAllMonths();
        }
        return endOptions;
    }

    /**
     * 获取开始结束的月份选项：到当前为止的所有月份，还没出现的月份就不选了
     */
    private static List<String> getMonthOptions(boolean isPresent) {
        // Same rule as getEndOptions but for startMonthSelectIndex. The year listener and the
        // confirm handler both call it, so the month they read always comes from the same list the
        // wheel shows.
        List<String> endOptions;
        if (isPresent) {
            endOptions = DateUtils.getMonthsOfCurrentYear();
            if (startMonthSelectIndex > endOptions.size() - 1) {
                startMonthSelectIndex = endOptions.size() - 1;
            }
        } else {
            //开始年不足当前年
            endOptions = DateUtils.getAllMonths();
        }
        return endOptions;
    }

    /**
     * 获取性别字符串选项
     */
    public static List<String> getGenderOptions() {
        // The order is relied on elsewhere: showGenderPicker maps "男" to 2 and any other non-blank
        // value to 1, and treats 0 as no choice.
        List<String> genderOptions = new ArrayList<>();
        genderOptions.add("请选择");
        genderOptions.add("女");
        genderOptions.add("男");
        return genderOptions;
    }

    /**
     * 重置下已选择的记录和值
     */
    public static void resetSelections() {
        // Sets every picker position to zero, including an endIndex of -1 left by "至今". Later
        // dialogs then start on their placeholders unless a show method sets the index from an
        // existing value.
        dyBirthDay = 0;
        dyBirthMonth = 0;
        dyBirthYear = 0;
        salaryIndex = 0;
        endIndex = 0;
        degreeIndex = 0;
        recommenIndex = 0;
        courseIndex = 0;
        industryIndex = 0;
        jobIndex = 0;
        jobCategoryIndex = 0;
        jobnatureIndex = 0;
        cityIndex = 0;
        provinceIndex = 0;
        startMonthSelectIndex = 0;
        startYearSelectIndex = 0;
        monthIndex = 0;
        yearIndex = 0;
        genderIndex = 0;
    }

    /**
     * Package-private accessors for the static selection fields, read by the wheel listeners and
     * confirm handlers below. They do no bounds checks, so whoever writes a value must keep it
     * inside the list currently shown.
     */
    static int getDyBirthYear() {
        return dyBirthYear;
    }

    static int getDyBirthMonth() {
        return dyBirthMonth;
    }

    static int getDyBirthDay() {
        return dyBirthDay;
    }

    static int getCourseIndex() {
        return courseIndex;
    }

    static int getProvinceIndex() {
        return provinceIndex;
    }

    static int getCityIndex() {
        return cityIndex;
    }

    static int getDegreeIndex() {
        return degreeIndex;
    }

    static int getJobCategoryIndex() {
        return jobCategoryIndex;
    }

    static int getJobIndex() {
        return jobIndex;
    }

    static int getSalaryIndex() {
        return salaryIndex;
    }

    static int getRecommenIndex() {
        return recommenIndex;
    }

    static int getGenderIndex() {
        return genderIndex;
    }

    static int getYearIndex() {
        return yearIndex;
    }

    static int getMonthIndex() {
        return monthIndex;
    }

    static int getStartYearSelectIndex() {
        return startYearSelectIndex;
    }

    static int getStartMonthSelectIndex() {
        return startMonthSelectIndex;
    }

    static int getEndIndex() {
        return endIndex;
    }

    /**
     * Setters called from the onItemSelected listeners. Each one overwrites the shared static
     * field immediately, before the user confirms.
     */
    static void setDyBirthYear(int dyBirthYear) {
        ResumePickerHelper.dyBirthYear = dyBirthYear;
    }

    static void setDyBirthMonth(int dyBirthMonth) {
        ResumePickerHelper.dyBirthMonth = dyBirthMonth;
    }

    static void setDyBirthDay(int dyBirthDay) {
        ResumePickerHelper.dyBirthDay = dyBirthDay;
    }

    static void setCourseIndex(int courseIndex) {
        ResumePickerHelper.courseIndex = courseIndex;
    }

    static void setProvinceIndex(int provinceIndex) {
        ResumePickerHelper.provinceIndex = provinceIndex;
    }

    static void setCityIndex(int cityIndex) {
        ResumePickerHelper.cityIndex = cityIndex;
    }

    static void setDegreeIndex(int degreeIndex) {
        ResumePickerHelper.degreeIndex = degreeIndex;
    }

    static void setJobCategoryIndex(int jobCategoryIndex) {
        ResumePickerHelper.jobCategoryIndex = jobCategoryIndex;
    }

    static void setJobIndex(int jobIndex) {
        ResumePickerHelper.jobIndex = jobIndex;
    }

    static void setSalaryIndex(int salaryIndex) {
        ResumePickerHelper.salaryIndex = salaryIndex;
    }

    static void setRecommenIndex(int recommenIndex) {
        ResumePickerHelper.recommenIndex = recommenIndex;
    }

    static void setGenderIndex(int genderIndex) {
        ResumePickerHelper.genderIndex = genderIndex;
    }

    static void setYearIndex(int yearIndex) {
        ResumePickerHelper.yearIndex = yearIndex;
    }

    static void setMonthIndex(int monthIndex) {
        ResumePickerHelper.monthIndex = monthIndex;
    }

    static void setStartYearSelectIndex(int startYearSelectIndex) {
        ResumePickerHelper.startYearSelectIndex = startYearSelectIndex;
    }

    static void setStartMonthSelectIndex(int startMonthSelectIndex) {
        ResumePickerHelper.startMonthSelectIndex = startMonthSelectIndex;
    }

    static void setEndIndex(int endIndex) {
        ResumePickerHelper.endIndex = endIndex;
    }

    /**
     * 选择课程基础 12040
     *
     * @param course 已有的课程，用于回显
     */
    public void showCoursePicker(Context context, @Nullable String course, DateSelectCallback callback) {
        // Every picker builds its dialog the same way: a PickerDialog with the shared style, a
        // layout inflated with no parent, a title text, and then setContentView and show at the
        // end of the method.
        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_single_two, null);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText("课程基础");

        WheelView wheelView = inflate.findViewById(R.id.wheel_first);

        // 12040 is both the dictionary key passed to getContents and the code passed back to the
        // callback, so the caller can tell which field the text belongs to.
        List<String> contentList = MapDictionary.getInstance().getContents(12040);
        // When the dictionary has no entries for this key, it reloads the map from assets and asks
        // again. It then clears the stored map JSON through SharedPrefsHelper and calls
        // ReuseCoreApi.getMapJson().
        if (!CommonUtils2.isNotEmpty(contentList)) {
            Log.e("LG", "班级学籍卡片，BASICS数据没拿到");
            MapDictionary.getInstance().loadMapFromAssets();
            contentList = MapDictionary.getInstance().getContents(12040);
            SharedPrefsHelper.setAppMapJson(AppContext.getApplication(), "");
            ReuseCoreApi.getMapJson();
        }

        // Inserting the placeholder at 0 shifts every real entry up by one. The confirm handler
        // relies on this, treating index 0 as null.
        contentList.add(0, "请选择");

        if (CommonUtils2.isNotBlank(course)) {
            // indexOf gives -1 for text not in the list, and Math.max turns that into the
            // placeholder position 0.
            courseIndex = Math.max(0, contentList.indexOf(course));
        } else {
            //原来是空的，那就从0开始
            courseIndex = 0;
        }
        wheelView.setItems(contentList, courseIndex);
        // The listener only records the position. Nothing is reported until confirm, and cancel
        // just closes the dialog.
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                setCourseIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        // An effectively final copy is needed because contentList is reassigned in the fallback
        // branch and the anonymous class captures it.
        List<String> finalContentList = contentList;
        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the stored index and sends null for the placeholder, so the
                // caller can clear the field.
                String tmpCourse = finalContentList.get(getCourseIndex());
                if (getCourseIndex() == 0) {
                    tmpCourse = null;
                }
                callback.getDialogDate(tmpCourse, 12040);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 现居地
     *
     * @param area 已选地区
     */
    public void showAreaPicker(Context context, @Nullable String area, DateSelectCallback callback) {
        // Returns before showing anything when getProvinceCityData yields null, so no callback
        // fires in that case.
        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_double, null);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(context.getString(R.string.tc_resume_info_place));

        WheelView first, second;
        first = inflate.findViewById(R.id.wheel_first);
        second = inflate.findViewById(R.id.wheel_second);

        // The two lists come from the Object list by position: 0 holds provinces and 1 holds
        // per-province cities, hence the unchecked casts.
        List<Object> data = getProvinceCityData();
        if (data == null) {
            return;
        }
        List<String> provinceList = (List<String>) data.get(0);
        List<List<String>> cityList = (List<List<String>>) data.get(1);

        // Placeholders go in at 0 of both lists so they stay aligned: province index 0 ("省/市")
        // pairs with the one-item city list ["市"], and real province i+1 pairs with its cities at
        // i+1.
        provinceList.add(0, "省/市");
        List<String> tmp = new ArrayList<>();
        tmp.add("市");
        cityList.add(0, tmp);

        // The stored text is expected as "province city", separated by one space. For "A B",
        // provinceIndex becomes A's position and cityIndex becomes B's position in A's list. An
        // unknown name, or a missing second part, falls back to 0.
        if (CommonUtils2.isNotBlank(area)) {
            String[] arr = area.split(" ");
            provinceIndex = Math.max(0, provinceList.indexOf(arr[0]));
            List<String> cities = cityList.get(provinceIndex);
            cityIndex = arr.length > 1 ? Math.max(0, cities.indexOf(arr[1])) : 0;
        } else {
            //原来是空的，那就从0开始
            provinceIndex = 0;
            cityIndex = 0;
        }
        first.setItems(provinceList, provinceIndex);
        second.setItems(cityList.get(provinceIndex), cityIndex);
        // Changing province resets the city to the first entry and loads that province's list into
        // the second wheel, so cityIndex can never point past a shorter list.
        first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                setProvinceIndex(position);
                setCityIndex(0);
                second.setItems(cityList.get(position), 0);
            }
        });
        second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // While the placeholder province is shown, city moves are ignored and cityIndex
                // stays 0.
                if (getProvinceIndex() == 0) return;
                setCityIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {

                // Builds "province city", the same format the area parameter is split on, and
                // returns it with code 12048. Choosing the placeholder province returns null.
                String province = provinceList.get(getProvinceIndex());
                String city = cityList.get(getProvinceIndex()).get(getCityIndex());
                String selectContent = province + " " + city;

                if (getProvinceIndex() == 0) {
                    selectContent = null;
                }
                //关键：通过回调把选择的值传给外面，让外面赋值UI
                callback.getDialogDate(selectContent, 12048);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 学历：枚举
     */
    public void showEducationPicker(Context context, @Nullable String education, DateSelectCallback callback) {
        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_single_five, null);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText("学历");

        WheelView wheelView = inflate.findViewById(R.id.wheel_first);

        // Same flow as the course picker, using dictionary key and callback code 12033.
        List<String> contentList = MapDictionary.getInstance().getContents(12033);
        if (!CommonUtils2.isNotEmpty(contentList)) {
            Log.e("LG", "简历教育数据没拿到");
            MapDictionary.getInstance().loadMapFromAssets();
            contentList = MapDictionary.getInstance().getContents(12033);
            SharedPrefsHelper.setAppMapJson(AppContext.getApplication(), "");
            ReuseCoreApi.getMapJson();
        }

        // Placeholder at index 0. The confirm handler turns index 0 into null.
        contentList.add(0, "请选择");

        if (CommonUtils2.isNotBlank(education)) {
            // An education text not in the list gives indexOf -1, and Math.max turns that into 0.
            degreeIndex = Math.max(0, contentList.indexOf(education));
        } else {
            //原来是空的，那就从0开始
            degreeIndex = 0;
        }
        wheelView.setItems(contentList, degreeIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                setDegreeIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        List<String> finalContentList = contentList;
        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // The education item at the stored index, or null for the placeholder.
                String tmpEducation = finalContentList.get(getDegreeIndex());
                if (getDegreeIndex() == 0) {
                    tmpEducation = null;
                }
                callback.getDialogDate(tmpEducation, 12033);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 求职方向和职位：枚举
     */
    public void showJobPicker(Context context, @Nullable int[] positionIds, DateSelectCallback callback,String tegKey) {

        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_double, null);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(context.getString(R.string.tc_resume_purpose_job));

        WheelView first, second;
        first = inflate.findViewById(R.id.wheel_first);
        second = inflate.findViewById(R.id.wheel_second);

        // Like the area picker, this shows nothing when SelectorJobManager gives no lists.
        // data.get(0) holds direction names, and data.get(1) holds each direction's position names
        // in the same order.
        List<Object> data = SelectorJobManager.getInstance().getJobNameLists();
        if (data == null) {
            return;
        }
        List<String> jobNameLists = (List<String>) data.get(0);
        // Adding the placeholder to the outer lists moves every real direction up by one. The
        // inner position lists get no placeholder, so their indexes don't shift.
        jobNameLists.add(0, "求职方向");

        List<List<String>> positionNameLists = (List<List<String>>) data.get(1);
        List<String> tmp2 = new ArrayList<>();
        tmp2.add("职位");
        positionNameLists.add(0, tmp2);

        // Needs at least two ids: the direction id at [0] and the position id at [1].
        // getJobIndexes returns positions in the lists before the placeholder went in, so the
        // direction index gets +1 and the position index is used as is. For example, indexes {2,
        // 3} select direction wheel item 3 and position item 3.
        if (positionIds != null && positionIds.length > 1) {
            //获取行业和职位索引
            int[] indexes = SelectorJobManager.getInstance().getJobIndexes(positionIds[0], positionIds[1]);
            // The ids are restored only when tegKey is non-blank. Otherwise the dialog opens on
            // the placeholders even if ids were passed.
            if (CommonUtils2.isNotBlank(tegKey)) {
                //原来是不空的
                jobCategoryIndex = indexes[0] + 1;
                jobIndex = indexes[1];
            } else {
                jobCategoryIndex = 0;
                jobIndex = 0;
            }
        } else {
            //原来是空的，那就从0开始
            jobCategoryIndex = 0;
            jobIndex = 0;
        }
        //都显示出来
        first.setItems(jobNameLists, jobCategoryIndex);
        second.setItems(positionNameLists.get(jobCategoryIndex), jobIndex);
        first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                //选了求职方向
                setJobCategoryIndex(position);
                setJobIndex(0);
                try {
                    //避免索引越界崩溃
                    int index = positionNameLists.size() <= position ? positionNameLists.size() - 1 : position;
                    second.setItems(positionNameLists.get(index), 0);
                } catch (Exception ignored) {
                }
            }
        });
        second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                //选了职位
                if (getJobCategoryIndex() == 0) return;
                setJobIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Builds "direction-position" and returns it with code 12051, or null when the
                // placeholder direction is chosen.
                String jobNatureName = jobNameLists.get(getJobCategoryIndex());
                String jobNameContent = positionNameLists.get(getJobCategoryIndex()).get(getJobIndex());
                String selectContent = jobNatureName + "-" + jobNameContent;

                if (getJobCategoryIndex() == 0) {
                    selectContent = null;
                }
                //关键：通过回调把选择的值传给外面，让外面赋值UI
                callback.getDialogDate(selectContent, 12051);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 期望薪资：枚举
     */
    public void showSalaryPicker(Context context, @Nullable String salary, DateSelectCallback callback) {
        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_single_five, null);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(context.getString(R.string.tc_resume_purpose_money));

        WheelView wheelView = inflate.findViewById(R.id.wheel_first);

        // Dictionary key and callback code 12034, with the same fallback reload as the other
        // dictionary pickers.
        List<String> contentList = MapDictionary.getInstance().getContents(12034);
        if (!CommonUtils2.isNotEmpty(contentList)) {
            Log.e("LG", "简历薪资数据没拿到");
            MapDictionary.getInstance().loadMapFromAssets();
            contentList = MapDictionary.getInstance().getContents(12034);
            SharedPrefsHelper.setAppMapJson(AppContext.getApplication(), "");
            ReuseCoreApi.getMapJson();
        }

        // Placeholder at index 0. Confirm turns index 0 into null.
        contentList.add(0, "请选择");

        if (CommonUtils2.isNotBlank(salary)) {
            // Salary text not in the list falls back to position 0.
            salaryIndex = Math.max(0, contentList.indexOf(salary));
        } else {
            //原来是空的，那就从0开始
            salaryIndex = 0;
        }
        wheelView.setItems(contentList, salaryIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                setSalaryIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        List<String> finalContentList = contentList;
        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // The salary item at the stored index, or null for the placeholder.
                String tmpSalary = finalContentList.get(getSalaryIndex());
                if (getSalaryIndex() == 0) {
                    tmpSalary = null;
                }
                callback.getDialogDate(tmpSalary, 12034);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 是否需要推荐：枚举
     */
    public void showRecommendPicker(Context context, @Nullable String recommend, DateSelectCallback callback) {
        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_single_two, null);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(context.getString(R.string.tc_roll_recommend));

        WheelView wheelView = inflate.findViewById(R.id.wheel_first);

        // Fixed options rather than dictionary data: placeholder, "需要", "不需要".
        List<String> contentList = new ArrayList<>();
        contentList.add(0, "请选择");
        contentList.add("需要");
        contentList.add("不需要");

        if (CommonUtils2.isNotBlank(recommend)) {
            // recommenIndex takes the list position of the stored text.
            recommenIndex = contentList.indexOf(recommend);
        } else {
            //原来是空的，那就从0开始
            recommenIndex = 0;
        }
        wheelView.setItems(contentList, recommenIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                setRecommenIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        List<String> finalContentList = contentList;
        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen text, or null at index 0, returned with code 12052.
                String tmpRecommen = finalContentList.get(getRecommenIndex());
                if (getRecommenIndex() == 0) {
                    tmpRecommen = null;
                }
                callback.getDialogDate(tmpRecommen,12052);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 个人的基本信息：性别
     */
    public void showGenderPicker(Context context, @Nullable String gender, DateSelectCallback callback) {
        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_single_two, null);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText("性别");

        WheelView wheelView = inflate.findViewById(R.id.wheel_first);

        // Uses getGenderOptions, so positions 1 and 2 match the mapping on the next lines.
        List<String> genders = getGenderOptions();

        if (CommonUtils2.isNotBlank(gender)) {
            // Any non-blank value other than "男" selects "女" at index 1.
            genderIndex = gender.equals("男") ? 2 : 1;//索引对应的内容，因为请选择文本在其首个
        } else {
            //原来是空的，那就从0开始
            genderIndex = 0;
        }
        wheelView.setItems(genders, genderIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                setGenderIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen gender text, or null for the placeholder, returned with code 12041.
                String tmpGender = genders.get(getGenderIndex());
                if (getGenderIndex() == 0) {
                    tmpGender = null;
                }
                callback.getDialogDate(tmpGender, 12041);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 年月选择
     *
     * @param startYear  已有的开始年
     * @param startMonth 已有的开始月
     * @param title      标题
     * @param code       回调时带回的code
     */
    public void showYearMonthPicker(Context context, String startYear,
                                    String startMonth, String title, int code, DateSelectCallback callback) {

        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_double, null);

        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(title);

        WheelView first, second;
        first = inflate.findViewById(R.id.wheel_first);
        second = inflate.findViewById(R.id.wheel_second);

        //年：首个是提示项
        List<String> yearList = DateUtils.getYearRangeUntilCurrent();
        yearList.add(0, "年");
        // The one-item "月" list stands in for months while no year is chosen.
        List<String> monthList = new ArrayList<>();
        monthList.add("月");
        //如果开始的年月已经选了，要把其月份也初始化好
        if (CommonUtils2.isNotBlank(startYear)) {
            List<String> months;
            // startYearSelectIndex is the position in the list that includes the placeholder. Only
            // position 1 gets the shorter month list.
            startYearSelectIndex = yearList.indexOf(startYear);
            if (startYearSelectIndex == 1) {
                //第一个年份只显示今年已到的月份
                months = DateUtils.getMonthsOfCurrentYear();
            } else {
                months = DateUtils.getAllMonths();
            }
            if (CommonUtils2.isNotBlank(startMonth)) {
                // The month position is looked up in the list actually shown for that year.
                // getMonthOptions recomputes the same list later.
                startMonthSelectIndex = months.indexOf(startMonth);
            } else {
                //原来是空的，那就从0开始
                startMonthSelectIndex = 0;
            }
            second.setItems(months, startMonthSelectIndex);
        } else {
            //原来是空的，那就从0开始
            startYearSelectIndex = 0;
            startMonthSelectIndex = 0;
            second.setItems(monthList, 0);
        }

        //都显示出来
        first.setItems(yearList, startYearSelectIndex);
        // Picking the placeholder year puts the month back to "月" at 0. Any other year reloads
        // months through getMonthOptions, which also cuts startMonthSelectIndex down to fit the
        // shorter list.
        first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {

                setStartYearSelectIndex(position);
                //显示的月份只是到多少月前，未来没有
                if (getStartYearSelectIndex() == 0) {
                    setStartMonthSelectIndex(0);
                    second.setItems(monthList, 0);
                } else {
                    List<String> monthOptions = getMonthOptions(getStartYearSelectIndex() == 1);
                    second.setItems(monthOptions, getStartMonthSelectIndex());
                }
            }
        });
        second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // Month moves are ignored while the year is the placeholder.
                if (getStartYearSelectIndex() == 0) return;
                setStartMonthSelectIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // The month text is read from getMonthOptions again, so it matches the list for
                // the chosen year. The result "year-month" goes back with the caller's code, or
                // null when no year is chosen.
                String startYearContent = yearList.get(getStartYearSelectIndex());
                String startMonthContent = getMonthOptions(getStartYearSelectIndex() == 1).get(getStartMonthSelectIndex());
                String selectContent = startYearContent + "-" + startMonthContent;
                if (getStartYearSelectIndex() == 0) {
                    //清空了，年和月都为空
                    selectContent = null;
                }

                //关键：通过回调把选择的值传给外面，让外面赋值UI
                callback.getDialogDate(selectContent, code);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 出生年月日：通过滚动选择出生日期
     */
    public void showDatePicker(Context context, String year, String month, String day, DateSelectCallback callback) {
        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_three, null);

        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(context.getString(R.string.tc_resume_info_age));

        WheelView first, second, third;
        first = inflate.findViewById(R.id.wheel_first);
        second = inflate.findViewById(R.id.wheel_second);
        third = inflate.findViewById(R.id.wheel_three);

        //年：首个是提示项
        List<String> yearList = DateUtils.getYearRangeFixed();
        yearList.add(0, "年");
        List<String> monthList = new ArrayList<>();
        monthList.add("月");
        List<String> dayList = new ArrayList<>();
        dayList.add("日");
        //因为是根据月份来选日期的，所以月份先准备好
        List<String> months = DateUtils.getAllMonths();
        //如果编辑的生日早就存在了，要把日期和其月份也初始化好
        if (CommonUtils2.isNotBlank(year)) {
            //按照回显设置
            dyBirthYear = yearList.indexOf(year);

            if (CommonUtils2.isNotBlank(month)) {
                //原来月份非空的话
                dyBirthMonth = months.indexOf(month);
            } else {
                dyBirthMonth = 0;
            }
            second.setItems(months, dyBirthMonth);

            // dyBirthMonth + 1 turns the zero-based month index into a month number for
            // getMaxDayOfMonth. For example, index 1 gives month 2, and for year 2000 that is 29
            // days. The day position is then looked up in that list.
            List<String> days = DateUtils.getDayNumbers(
                    DateUtils.getMaxDayOfMonth(Integer.valueOf(year), dyBirthMonth + 1));
            if (CommonUtils2.isNotBlank(day)) {
                dyBirthDay = days.indexOf(day);
            } else {
                dyBirthDay = 0;
            }
            third.setItems(days, dyBirthDay);
        } else {
            //没有回显数据
            dyBirthYear = 0;
            dyBirthMonth = 0;
            dyBirthDay = 0;
            second.setItems(monthList, 0);
            third.setItems(dayList, 0);
        }

        //都显示出来
        first.setItems(yearList, dyBirthYear);
        // Changing year rebuilds both wheels, since February's length depends on the year. Picking
        // the placeholder year puts all three parts back to their placeholders.
        first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {

                setDyBirthYear(position);
                if (getDyBirthYear() == 0) {
                    setDyBirthMonth(0);
                    setDyBirthDay(0);
                    second.setItems(monthList, 0);
                    third.setItems(dayList, 0);
                } else {
                    //每次切换年都要计算下天数
                    second.setItems(months, getDyBirthMonth());
                    // Keeps the earlier month choice. getDayList then pulls the day into range: 29
                    // February 2000 (dyBirthDay 28) becomes 28 February after switching to 2001.
                    int month = getDyBirthMonth();//month是之前的内容

                    List<String> days = getDayList(Integer.valueOf(yearList.get(getDyBirthYear())),
                            Integer.valueOf(months.get(month)));
                    third.setItems(days, getDyBirthDay());
                }
            }
        });
        second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // A month change reloads the day list and may reduce dyBirthDay the same way. It
                // is ignored while no year is chosen.
                if (getDyBirthYear() == 0) return;
                setDyBirthMonth(position);
                int month = Integer.valueOf(months.get(getDyBirthMonth()));
                List<String> days = getDayList(Integer.valueOf(yearList.get(getDyBirthYear())), month);
                third.setItems(days, getDyBirthDay());
            }
        });
        third.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // Day moves are ignored while no year is chosen.
                if (getDyBirthYear() == 0) return;
                setDyBirthDay(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Builds year-month-day from the year item, the month item and the zero-padded
                // day. For example, dyBirthDay 4 gives day "05". The result is null when the year
                // is the placeholder, and goes back with code 12050.
                String yearContent = yearList.get(getDyBirthYear());

                String monthContent = months.get(getDyBirthMonth());
                //日的索引从0开始，加1得到日期
                String dayContent = formatTwoDigits(getDyBirthDay()+1);

                String end = yearContent + "-" + monthContent + "-" + dayContent;
                if (getDyBirthYear() == 0) {
                    end = null;
                }

                //关键：通过回调把选择的值传给外面，让外面赋值UI
                callback.getDialogDate(end, 12050);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 在职时间
     */
    public void showWorkTimePicker(Context context, String startYear,
                                   String startMonth, int flag, DateSelectCallback dateSelectCallback) {
        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_double, null);
        WheelView first, second;
        first = inflate.findViewById(R.id.wheel_first);
        second = inflate.findViewById(R.id.wheel_second);
        // flag chooses the title and year range. For CODE_WORK_END, or any unknown flag, yearList
        // stays empty and the size check below returns without showing the dialog.
        String title = "";
        List<String> yearList = new ArrayList<>();
        switch (flag) {
            case CODE_AGE:
                title = context.getString(R.string.tc_resume_info_age);
                yearList = DateUtils.getYearRangeFixed();
                break;
            case CODE_WORK_START:
                yearList = DateUtils.getYearRangeUntilCurrent();
                title = "在职时间-起";
                break;
            case CODE_WORK_END:
                title = "在职时间-止";
                break;
            case CODE_EDU_TIME:
                title = context.getString(R.string.tc_resume_edu_time);
                // CODE_EDU_TIME takes its years from getYearRangeWithOffset(4) instead of the
                // range ending at the current year.
                yearList = DateUtils.getYearRangeWithOffset(4);
                break;
            default:
                break;
        }
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(title);

        if (yearList.size() == 0) {
            return;
        }
        // Placeholder at 0. Unlike showYearMonthPicker, this month wheel always uses the full
        // getAllMonths list for every year.
        yearList.add(0, "年");
        List<String> months = DateUtils.getAllMonths();
        List<String> monthList = new ArrayList<>();
        monthList.add("月");
        if (CommonUtils2.isNotBlank(startYear)) {
            // The year position includes the placeholder. The month position is looked up in the
            // full month list, where 0 is the first real month.
            yearIndex = yearList.indexOf(startYear);
            if (CommonUtils2.isNotBlank(startMonth)) {
                monthIndex = months.indexOf(startMonth);
            } else {
                monthIndex = 0;
            }
            second.setItems(months, monthIndex);
        } else {
            yearIndex = 0;
            monthIndex = 0;
            second.setItems(monthList, 0);
        }

        //都显示出来
        first.setItems(yearList, yearIndex);
        // Picking the placeholder year shows "月" and resets the month. Otherwise the full month
        // list is shown at the stored month position.
        first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {

                setYearIndex(position);
                if (getYearIndex() == 0) {
                    second.setItems(monthList, 0);
                    setMonthIndex(0);
                } else {
                    second.setItems(months, getMonthIndex());
                }
            }
        });
        second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // Month moves are ignored while no year is chosen.
                if (getYearIndex() == 0) return;
                setMonthIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A final copy is needed because the switch reassigns yearList.
        List<String> finalYearList = yearList;
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Returns "year-month", or null for the placeholder year. The code is 12049
                // whatever flag was passed.
                String yearContent = finalYearList.get(getYearIndex());
                String monthContent = months.get(getMonthIndex());
                String endText = yearContent + "-" + monthContent;
                if (getYearIndex() == 0) {
                    endText = null;
                }

                //关键：通过回调把选择的值传给外面，让外面赋值UI
                dateSelectCallback.getDialogDate(endText, 12049);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 在职时间结束：比开始多一个至今的选项
     *
     * @param code    是否到至今
     * @param endYear 已选择的结束年
     * @param endMonth 已选择的结束月
     */
    public void showWorkEndPicker(Context context, @Nullable String endYear,
                                  @Nullable String endMonth, @NonNull String title, boolean code, DateSelectCallback dateSelectCallback) {

        PickerDialog dialog = new PickerDialog(context, R.style.TcSelectChapterDialog);
        View inflate = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.tc_dialog_picker_double, null);

        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(title);

        WheelView first, second;
        first = inflate.findViewById(R.id.wheel_first);
        second = inflate.findViewById(R.id.wheel_second);

        //年：首个是提示项
        List<String> yearList = DateUtils.getYearRangeUntilCurrent();
        int endYearIndex = 0;
        yearList.add(0, "年");
        yearList.add(1, PRESENT_LABEL);//添加至今的选项
        List<String> monthList = new ArrayList<>();
        monthList.add("月");
        //如果结束的年月已经选了，要把其月份也初始化好
        if (code) {
            //取消结束月
            endIndex = -1;
            List<String> presentList = new ArrayList<>();
            presentList.add(" ");
            second.setItems(presentList, endIndex);
            endYearIndex = 1;

        } else if (CommonUtils2.isNotBlank(endYear)) {
            List<String> months;
            // endYearIndex is found in the list that includes both inserted items, so only
            // position 2 uses the shorter month list.
            endYearIndex = yearList.indexOf(endYear);
            //获取到今年了
            if (endYearIndex == 2) {
                months = DateUtils.getMonthsOfCurrentYear();
            } else {
                months = DateUtils.getAllMonths();
            }
            if (CommonUtils2.isNotBlank(endMonth)) {
                endIndex = months.indexOf(endMonth);
            } else {
                //原来是空的，那就从0开始
                endIndex = 0;
            }
            second.setItems(months, endIndex);
        } else {
            // With no earlier end date, both wheels open on their placeholders.
            endIndex = 0;
            second.setItems(monthList, 0);
        }

        //都显示出来
        first.setItems(yearList, endYearIndex);
        first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {

                // Position 1 ("至今") swaps in the blank month item and marks endIndex -1. Position
                // 0 restores the "月" placeholder. Any real year loads months through
                // getEndOptions, which cuts endIndex to fit the shorter list at position 2.
                if (position == 1) {
                    //选了至今，月份置空
                    endIndex = -1;//表示取消选中状态
                    List<String> presentList = new ArrayList<>();
                    presentList.add(" ");

                    second.setItems(presentList, getEndIndex());
                } else if (position == 0) {
                    //恢复月份提示
                    second.setItems(monthList, 0);
                } else {
                    //显示的月份只是到多少月前，未来没有
                    second.setItems(getEndOptions(position == 2), getEndIndex());
                }
            }
        });
        second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // Checks the year wheel's live position rather than a static field, and ignores
                // month moves while the placeholder year is shown.
                if (first.getSelectedPosition() == 0) return;
                setEndIndex(position);
            }
        });

        View cancelBtn, confirmBtn;
        cancelBtn = inflate.findViewById(R.id.iv_cancel);
        confirmBtn = inflate.findViewById(R.id.iv_sure);

        BindingClickHelper.bindClicks(cancelBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BindingClickHelper.bindClicks(confirmBtn, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {

                // The result comes from the wheels' live selected items rather than the static
                // indexes. The placeholder year gives null, "至今" gives PRESENT_LABEL alone, and
                // any other year gives "year-month", always with code CODE_WORK_END.
                String endText;
                if (first.getSelectedPosition() == 0) {
                    endText = null;
                } else if (first.getSelectedItem().equals(PRESENT_LABEL)) {
                    endText = PRESENT_LABEL;
                } else {
                    endText = first.getSelectedItem() + "-" + second.getSelectedItem();
                }

                //关键：通过回调把选择的值传给外面，让外面赋值UI
                dateSelectCallback.getDialogDate(endText, CODE_WORK_END);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }
}
