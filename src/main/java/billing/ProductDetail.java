package billing;

import app.text.TextBuilder;

/**
 * Holds a product ID, and equality and hashing depend only on productId; toString always reports
 * productType=inapp.
 */
public final class ProductDetail {

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProductDetail)) {
            return false;
        }
        ProductDetail other = (ProductDetail)object;
        return this.productId.equals(other.productId);
    }

    public int hashCode() {
        // productId must be non-null here and in equals, or both throw NullPointerException.
        return this.productId.hashCode() * 31 + 100343516;
    }

    public String toString() {
        return TextBuilder.concat("MyProductDetail(productId=", this.productId, ", productType=inapp)");
    }

    public String productId;
}
