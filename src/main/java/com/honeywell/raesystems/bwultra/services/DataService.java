/*
 * Fetches the privacy policy, glossary and feedback questions from the server in a fixed chain of
 * POST requests, then stores them in the local database and stops itself. loadJsonAndInsertIntoDb
 * starts the chain. Each response listener, success or error, starts the next request. The first
 * two results are kept in fields until the last callback in getQuestions writes everything through
 * db and records a refresh date pair. onDestroy then closes the progress dialogs of three screens
 * and makes them reload what was stored.
 */
package com.honeywell.raesystems.bwultra.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.honeywell.raesystems.bwultra.Feedback.FeedbackAndSignupFragment;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.glossary.Glossary;
import com.honeywell.raesystems.bwultra.privacyPolicy.PrivacyPolicyFragment;
import com.honeywell.raesystems.bwultra.sqlite.DbHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataService extends Service {
    /**
     * Glossary items from the glossary response. This stays null when that request fails or its
     * resultCode is not 200, and getQuestions then leaves the stored glossary rows untouched.
     */
    JSONArray glossaryArray;
    /**
     * Decoded privacy-policy text. It is null unless the policy response carried a decodable
     * Base64 "data" field, and only then does getQuestions replace the stored policy.
     */
    String policyText;
    DbHelper db;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A new helper is built on every start command, before the request chain begins, because
        // the final callback of that chain writes through it.
        db=new DbHelper(getApplicationContext());

        loadJsonAndInsertIntoDb();
        // START_STICKY asks the system to recreate the service if it is killed. The service ends
        // itself through stopService in getQuestions.
        return Service.START_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //Stopping all loaders displayed on screen
        try{
            // Each screen's static dialog and instance are handled in their own try block. A
            // screen that was never opened has null statics, and the resulting
            // NullPointerException must not stop the other screens from being dismissed and
            // reloaded.
            FeedbackAndSignupFragment.progressdialog.dismiss();
            FeedbackAndSignupFragment.instance.createFeedbackAndSignUpView();
            }catch (Exception e){}
        try{Glossary.progressdialog.dismiss();
            Glossary.instance.getGlossaryData();}catch(Exception e){}
        try{
            PrivacyPolicyFragment.progressdialog.dismiss();
            PrivacyPolicyFragment.instance.setPrivacy_policy();
        }catch (Exception e){}
    }


    /**
     * This is the first step of the chain: policy, then glossary, then questions. Both listeners
     * call getGlossaryData, so a failed or unreadable policy response only skips storing the
     * policy and never halts the chain.
     */
    public void loadJsonAndInsertIntoDb() {

        final RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JSONObject jsonBodyPrivacy = new JSONObject();
        try {
            jsonBodyPrivacy.put("Itype", "BW Ultra");
            jsonBodyPrivacy.put("Platform", "ANDROID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonprivacy_request = new JsonObjectRequest(Request.Method.POST, AppConst.GET_PRIVACY_POLICY, jsonBodyPrivacy,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("glossarynameList", "privacy response" + response);
                        try {

                            // The policy arrives Base64-encoded. A missing field or bad encoding
                            // throws into the catch and leaves policyText unchanged.
                            byte[] data = Base64.decode(response.getString("data"), Base64.DEFAULT);
                            policyText = new String(data, "UTF-8");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        getGlossaryData();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getGlossaryData();

            }
        });
        queue.add(jsonprivacy_request);
    }

    /**
     * This is the second step. It keeps the items array only when resultCode equals "200",
     * ignoring case. Any other code, a parse failure or a network error still moves on to
     * getQuestions.
     */
    public void getGlossaryData() {
        JSONObject jsonBodyGlossary = new JSONObject();
        try {
            jsonBodyGlossary.put("count", "0");
            jsonBodyGlossary.put("limit", "600");
            jsonBodyGlossary.put("Itype", "BW Ultra");
        } catch (Exception e) {

        }

        final RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JsonObjectRequest jsonglossary_request = new JsonObjectRequest(Request.Method.POST, AppConst.GET_GLOSSARY, jsonBodyGlossary,

                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            Log.i("glossarynameList", "response" + response);

                            String resultCode = response.getString("resultCode");

                            if (resultCode.equalsIgnoreCase("200")) {
                                glossaryArray = response.getJSONArray("items");
                            }
                        } catch (Exception e) {
                            Log.i("glossarynameList", "e" + e);
                            e.printStackTrace();
                        }
                        getQuestions();

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        getQuestions();
                        Log.i("glossarynameList", "arg0" + arg0);
                    }
                });
        queue.add(jsonglossary_request);
        //cache disable
        queue.getCache().clear();

        // Each attempt gets a 500000 ms timeout and there is one retry. With a backoff multiplier
        // of 1.0, the retry gets the same timeout.
        jsonglossary_request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
    }

    /**
     * This is the last step and the only place that writes to the database. Its own response
     * decides the feedback rows. The glossary and policy captured by the earlier steps are written
     * afterwards from the fields.
     */
    public void getQuestions() {

        JSONObject jsonObjectQuestion = new JSONObject();
        try {
            jsonObjectQuestion.put("Itype", "BW Ultra");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestQueue question_queue = Volley.newRequestQueue(getApplicationContext());

        JsonObjectRequest question_request = new JsonObjectRequest(Request.Method.POST,
                AppConst.GET_FEEDBACK_AND_SIGNUP_URL, jsonObjectQuestion,

                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            Log.i("glossarynameList", "response" + response);

                            // Stored rows are replaced only by what this run has fetched.
                            if (response.getBoolean("error") == false) {
                                // The old feedback rows are cleared only when the response's error
                                // flag is false. With an error flag of true, the previous
                                // questions remain.
                                db.deleteAllFeedbackRows();
                                JSONArray mArray = response.getJSONArray("questions");
                                for (int i = 0; i < mArray.length(); i++) {

                                    db.insertFeedbackQuestions(String.valueOf(response));

                                }
                                stopService(new Intent(getBaseContext(), DataService.class));
                            } else {
                                stopService(new Intent(getBaseContext(), DataService.class));
                            }

                            // Glossary descriptions are Base64-encoded like the policy. Each one
                            // is decoded to UTF-8 text, while Id and Name are stored as received.
                            if (glossaryArray != null) {
                                db.deleteAllGlossaryRows();
                                for (int i = 0; i < glossaryArray.length(); i++) {
                                    JSONObject glossaryobject = glossaryArray.getJSONObject(i);
                                    byte[] data = Base64.decode(glossaryobject.getString("Description"), Base64.DEFAULT);
                                    String text = new String(data, "UTF-8");
                                    db.insertGlossaryItems(glossaryobject.getString("Id"),
                                            glossaryobject.getString("Name"),
                                            text);
                                }
                            }
                            if (policyText != null) {
                                db.deleteAllPolicyRows();
                                db.insertPolicyData(policyText);
                            }

                            // Stores today's date and the date 15 calendar days later, both
                            // formatted as dd-MMM-yyyy, replacing any pair stored earlier.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                            String formattedDate = df.format(c.getTime());
                            Calendar c1 = Calendar.getInstance();
                            SimpleDateFormat df1 = new SimpleDateFormat("dd-MMM-yyyy");
                            c1.add(Calendar.DATE, 15); // Adding 15 days
                            String output1 = df1.format(c1.getTime());

                            db.deleteAllDate();
                            db.insertDate(formattedDate, output1);

                        } catch (Exception e) {
                            Log.i("glossarynameList", "e questions" + e);
                            // Any JSON or decoding failure in this callback also ends the service.
                            stopService(new Intent(getBaseContext(), DataService.class));
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        Log.i("glossarynameList", "e volley questions" + arg0);
                        // A network failure on this last request ends the service without touching
                        // any table.
                        stopService(new Intent(getBaseContext(), DataService.class));
                    }
                });
        question_queue.add(question_request);

        question_queue.getCache().clear();


        question_request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
    }


}
