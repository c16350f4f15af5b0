/*
 * Mutable holder for two int values with no behavior.
 */
package app.autofit;

public final class IntPair {
    
    public int first;
    
    public int second;
    
}
