/*
 * Formats twice a price given in micros as a currency string, using the number style of the first
 * available locale whose own currency matches the given code.
 */
package com.calbedor.tvcast.screenmirroring.billing;

import android.icu.text.NumberFormat;
import android.icu.util.Currency;

import java.util.Locale;

public abstract class BillingUtil {
    public static String getDoublePrice(long originalPriceMicros, String currencyCode) {
        long doublePriceMicros = originalPriceMicros * 2;
        Locale locale = null;
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale candidateLocale : locales) {
            try {
                if (Currency.getInstance(candidateLocale).getCurrencyCode().equals(currencyCode)) {
                    locale = candidateLocale;
                    break;
                }
            } catch (Exception e) {

            }
        }
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        numberFormat.setCurrency(Currency.getInstance(currencyCode));
        // Micros are millionths of a unit, so 4_990_000 doubles to 9_980_000 and prints as 9.98 in
        // the requested currency.
        return numberFormat.format(doublePriceMicros / 1_000_000.0);
    }
}
