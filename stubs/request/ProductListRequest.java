// Stand-in (the Play Billing client is not served here): only the members the code calls.
package request;

import java.util.List;

/**
 * The billing client's purchase-flow parameters: the per-product parameters (items) and the
 * update parameters (sorter). kind and flag are the builder's merged-class selector and option.
 */
public final class ProductListRequest {
    public final int kind;
    public final boolean flag;
    public List items;
    public Object sorter;

    public ProductListRequest(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
