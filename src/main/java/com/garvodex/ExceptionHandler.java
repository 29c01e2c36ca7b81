package com.garvodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Handler class for an Exception occured
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Strong reference to the activity, held for the handler's lifetime; it is the context used to
     * start the report screen.
     */
    private final Activity myContext;
    /**
     * Fixed "\n", so the report has the same line breaks on every device.
     */
    private final String LINE_SEPARATOR = "\n";


    /**
     * Constructor to handle exceptions for a specified activity
     */
    public ExceptionHandler(Activity context)
    {
        myContext = context;
    }

    /*
     * Builds an error report and hands it to Latestjobslist, then kills the process.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        // printStackTrace writes the whole chain, including any "Caused by" sections, into the
        // report.
        exception.printStackTrace(new PrintWriter(stackTrace));
        String errorReport = stackTrace.toString();

        //Getting device's basic info
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String id = Build.ID;
        String product = Build.PRODUCT;

        //Getting the device's firmware info
        String sdk = Build.VERSION.SDK;
        String release = Build.VERSION.RELEASE;
        String incremental = Build.VERSION.INCREMENTAL;


        //Adding all retrieved information into a stringbuffer
        StringBuffer errorReporter = new StringBuffer();

        //Causes of errors
        errorReporter.append("************ CAUSE OF ERROR ************");
        errorReporter.append(LINE_SEPARATOR + LINE_SEPARATOR);
        errorReporter.append(errorReport);

        //Basic information about phone
        errorReporter.append(LINE_SEPARATOR + "************ DEVICE INFORMATION ***********");
        errorReporter.append(LINE_SEPARATOR);
        errorReporter.append("Brand: ");
        errorReporter.append(brand);
        errorReporter.append(LINE_SEPARATOR);
        errorReporter.append("Device: ");
        errorReporter.append(device);
        errorReporter.append(LINE_SEPARATOR);
        errorReporter.append("Model: ");
        errorReporter.append(model);
        errorReporter.append(LINE_SEPARATOR);
        errorReporter.append("Id: ");
        errorReporter.append(id);
        errorReporter.append(LINE_SEPARATOR);
        errorReporter.append("Product: ");
        errorReporter.append(product);
        errorReporter.append(LINE_SEPARATOR + LINE_SEPARATOR);
        errorReporter.append("************ FIRMWARE ************");
        errorReporter.append(LINE_SEPARATOR);
        errorReporter.append("SDK: ");
        errorReporter.append(sdk);
        errorReporter.append(LINE_SEPARATOR);
        errorReporter.append("Release: ");
        errorReporter.append(release);
        errorReporter.append(LINE_SEPARATOR);
        errorReporter.append("Incremental: ");
        errorReporter.append(incremental);
        errorReporter.append(LINE_SEPARATOR);


        //Gettting ready for the next activity to be invoked
         Intent intent = new Intent(myContext, Latestjobslist.class);
         // The report travels only in the "error" extra, and nothing is written to storage here.
         intent.putExtra("error", errorReporter.toString());
         myContext.startActivity(intent);

        //Declaring the exit code to exit from the system.
         android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(10);
    }

}
