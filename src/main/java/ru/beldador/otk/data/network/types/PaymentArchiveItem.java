/*
 * Groups payment entries under a month and a year, each entry holding its date, name and sum as
 * text. Nothing has a setter, though getPayments returns the list passed in, so that list can
 * still be changed through it.
 */
package ru.beldador.otk.data.network.types;

import java.util.List;

public class PaymentArchiveItem {
    private int month;
    private List<PaymentItem> payments;
    private int year;

    /**
     * Takes month before year and the list last; swapping the two ints still compiles, so argument
     * order must be checked by eye.
     */
    public PaymentArchiveItem(int month, int year, List<PaymentItem> payments) {
        this.month = month;
        this.payments = payments;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public List<PaymentItem> getPayments() {
        return payments;
    }

    public int getYear() {
        return year;
    }

    public static class PaymentItem {
        private String date;
        private String name;
        private String sum;

        public PaymentItem(String date, String name, String sum) {
            this.date = date;
            this.name = name;
            this.sum = sum;
        }

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public String getSum() {
            return sum;
        }
    }
}
