/*
 * Plain holder of two public label strings, both null until set.
 */
package app.model;

public class LabelPair {
    public String firstLabel;
    public String secondLabel;
}
