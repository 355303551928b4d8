/*
 * A clause that a select can try to claim for an instance, and then complete with a result.
 */
package coroutines.select;

public interface SelectClause<R> {
    boolean trySelect(Object selectInstance, Object internalResult);

    void complete(Object internalResult);
}
