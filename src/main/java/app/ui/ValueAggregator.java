package app.ui;

/**
 * Aggregates several int or float values into one.
 */
public abstract class ValueAggregator {

  /**
   * Returns the aggregated value for multiple integer values.
   * 
   * @param values
   *          Integer values to aggregate
   * @return aggregated value
   */
  public abstract Integer aggregateInts(int... values);


  /**
   * Returns the aggregated value for multiple float values.
   * 
   * @param values
   *          Float values to aggregate
   * @return aggregated value
   */
  public abstract Float aggregateFloats(float... values);

}
