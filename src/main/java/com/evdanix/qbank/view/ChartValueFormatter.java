/*
 * Formats pie chart values as whole numbers with digit grouping. It adds a " %" suffix to slice
 * labels only when the attached chart is drawing percent values.
 */
package com.evdanix.qbank.view;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 饼状图 text 百分比累积 处理
 */

public class ChartValueFormatter extends ValueFormatter {

    private PieChart pieChart;


    /**
     * Grouped, with no decimals: 1234.6 formats as "1,235".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###,##0");


    public ChartValueFormatter(){
        super();
    }

    public ChartValueFormatter(PieChart pieChart){
        this();
        this.pieChart = pieChart;
    }


    @Override
    public String getFormattedValue(float value) {
        return decimalFormat.format(value)+" %";
    }

    /**
     * Without a chart (the no-arg constructor), labels are always plain numbers. In percent mode,
     * 42.0 becomes "42 %".
     */
    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        if(pieChart!=null&&pieChart.isUsePercentValuesEnabled()){
            return getFormattedValue(value);
        }else{
            return decimalFormat.format(value);
        }
    }

}
