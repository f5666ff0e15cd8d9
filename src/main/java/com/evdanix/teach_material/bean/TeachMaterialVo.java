package com.evdanix.teach_material.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the textbook store's books for a sku (FlashApi.getBookList): the books and their total.
 */
public class TeachMaterialVo implements Serializable {
    private int total;
    private List<Book> list;

    public int getTotal() {
        return total;
    }

    public List<Book> getList() {
        return list;
    }

    /** A book of the store: its cover, price, the shop page it is bought on and the page shared. */
    public static class Book implements Serializable {
        private int id;
        private String name;
        private String coverUrl;
        private String price;
        private String buyUrl;
        private String shareUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
