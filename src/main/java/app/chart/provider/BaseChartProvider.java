package app.chart.provider;

/**
 * The base of the chart data providers: what every chart hands its renderers. The providers that extend it
 * name their own members; nothing calls one of its own.
 */
public interface BaseChartProvider {
}
