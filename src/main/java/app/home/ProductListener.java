/*
 * Supplies a key string and receives clicked products.
 */
package app.home;

import com.garreno.persistence.model.Product;

public interface ProductListener {
    String getKey();

    void onProductClick(Product product);
}
