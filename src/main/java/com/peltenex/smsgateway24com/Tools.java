/*
 * Holds the service endpoint URLs and shared settings, and performs plain GET requests. getHttp
 * builds a query string from its arguments, reads the whole response as text and returns it.
 * Failures are reported to Sentry and returned as text instead of being thrown, so callers must
 * inspect the returned string.
 */
package com.peltenex.smsgateway24com;

import io.sentry.Sentry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Tools {
    public static final String URL_INCOME_SMS = "https://apiandroid.gateway.example/getdata/incomesms";
    public static final String CHECK_VERSION = "https://api.gateway.example/getdata/getlastversion";
    public static final String URL_SEND_INFO = "https://api.gateway.example/apiandroid/sendinfo";
    public static final String URL_SEND_SMS = "https://apiandroid.gateway.example/apiandroid/getallsmstosend";
    public static final String SMS_STATUS = "https://apiandroid.gateway.example/getdata/smsstatus";
    public static final String URL_SIGN_ON = "https://api.gateway.example/apiandroid/login";
    public static final String URL_SIGN_ON_2 = "https://api.gateway.example/apiandroid/loginextended";

    public static final String LogTag = "MyLog";
    public static long period = 3000;
    public static int maxLogLength = 10000;

    /**
     * Parameters are appended as given, with no encoding: getHttp(u, "a=1", "b=2") requests
     * u?a=1&b=2, and with no parameters u is used unchanged.
     */
    public static String getHttp(String siteUrl, String... param) {
        StringBuilder sb = new StringBuilder(siteUrl);
        if (param.length > 0) {
            sb.append("?");
            sb.append(param[0]);
            for (int i = 1; i < param.length; i++) {
                sb.append("&");
                sb.append(param[i]);
            }
        }
        StringBuilder result = new StringBuilder();
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(sb.toString()).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                // Every line gets a trailing newline, so a non-empty response always ends with
                // "\n".
                result.append(inputLine).append("\n");
            }
            reader.close();
        } catch (Exception e) {
            Sentry.captureException(e);
            // The result is not cleared first, so any lines read before the failure come before
            // the "Exception: " text.
            result.append("Exception: ").append(e.getMessage());
        } finally {
            if (urlConnection != null) {
                // Runs on both the success and failure paths, so the connection is released either
                // way.
                urlConnection.disconnect();
            }
        }
        return result.toString();
    }


    public static void impartError(String str) {
    }

}
