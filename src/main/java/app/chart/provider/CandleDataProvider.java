package app.chart.provider;

import com.github.mikephil.charting.data.CandleData;

/**
 * Interface that provides everything there is to know about the CandleData.
 */
public interface CandleDataProvider extends BarLineScatterCandleBubbleDataProvider {

   /**
    * Candle-typed accessor, offered alongside the base interface's untyped getData.
    */
   CandleData getCandleData();
}
