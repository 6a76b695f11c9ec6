/*
 * Builds analytics events that carry parameters. Each constructor overload sets a fixed event name
 * and description and assembles its parameter map with MapUtils.mapOf, turning every value into a
 * string. The button overloads pass their theme, size and type codes through
 * ButtonParams.checkValue before converting the codes to names.
 */
package app.analytics.events;

import java.util.Map;

import button.ButtonParams;
import kotlin.jvm.internal.Intrinsics;
import maps.MapUtils;
import params.Param;

public final class PayEvent extends AnalyticsEvent {
    public PayEvent(int i, int i2) {
        super("pay_button_shown", buttonShownParams(i, i2), "Кнопка показана пользователю");
    }

    private static Map buttonShownParams(int i, int i2) {
        // checkValue is called on each code before themeName or sizeName reads it.
        ButtonParams.checkValue(i, "theme");
        ButtonParams.checkValue(i2, "size");
        return MapUtils.mapOf(new Param("theme", ButtonParams.themeName(i)), new Param("size", ButtonParams.sizeName(i2)));
    }

    public PayEvent(int i, int i2, int i3, boolean z, boolean z2, Integer num) {
        super("pay_button_personalization_finished", personalizationParams(i, i2, i3, z, z2, num), "Кнопка завершила персонализацию");
    }

    private static Map personalizationParams(int i, int i2, int i3, boolean z, boolean z2, Integer num) {
        ButtonParams.checkValue(i, "theme");
        ButtonParams.checkValue(i2, "size");
        ButtonParams.checkValue(i3, "type");
        // Booleans become "true" or "false". A null cashback amount is sent as "no_cashback";
        // otherwise 150 becomes "150".
        return MapUtils.mapOf(new Param("theme", ButtonParams.themeName(i)), new Param("size", ButtonParams.sizeName(i2)), new Param("type", ButtonParams.typeName(i3)), new Param("has_avatar", String.valueOf(z)), new Param("cash_back_shown", String.valueOf(z2)), new Param("cash_back_amount", num == null ? "no_cashback" : num.toString()));
    }

    /**
     * Sends one load time for the payment screen; no unit is applied here, so the caller's value
     * is passed through as given.
     */
    public PayEvent(long j) {
        super("payment_screen_start_time", MapUtils.mapOf(new Param("time", String.valueOf(j))), "Время загрузки экрана оплаты");
    }

    public PayEvent(long j, long j2) {
        super("screen_orientation_times", orientationParams(j, j2), "Время сессий в различных вариантах ориентации экрана");
    }

    /**
     * For example, 1200 and 300 give portrait_time "1200" and landscape_time "300".
     */
    private static Map orientationParams(long j, long j2) {
        return MapUtils.mapOf(new Param("portrait_time", String.valueOf(j)), new Param("landscape_time", String.valueOf(j2)));
    }

    public PayEvent(String str) {
        super("pay_failure", failureParams(str), "Платеж завершен с ошибкой");
    }

    private static Map failureParams(String str) {
        // Kotlin's intrinsic check throws on a null message, so the map is never built with a null
        // value.
        Intrinsics.checkNotNullParameter(str, "message");
        return MapUtils.mapOf(new Param("error_message", str));
    }

    // i == 1: adapter state at scan start, i == 2: NFC support on the device, otherwise: experiment flag
    public PayEvent(boolean z, int i) {
        // For example, (true, 2) gives nfc_reader_feature_is_supported with is_supported "true".
        // (false, 1) gives the adapter-enabled-at-start event with is_enabled "false". Any other
        // i, such as 0, gives the experiment event with is_enabled.
        super(i == 1 ? "nfc_reader_feature_nfc_adapter_enabled_at_start" : i == 2 ? "nfc_reader_feature_is_supported" : "nfc_reader_feature_experiment_enabled", MapUtils.mapOf(new Param(i == 2 ? "is_supported" : "is_enabled", String.valueOf(z))), i == 1 ? "Nfc adapter включен при входе на экран сканирования" : i == 2 ? "Присутствие Nfc модуля на девайсе" : "Nfc эксперимент включен/выключен");
    }
}
