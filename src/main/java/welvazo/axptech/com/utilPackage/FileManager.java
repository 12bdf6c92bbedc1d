/*
 * Loads sensor settings from a text file in the Download folder of external storage, and finishes
 * a log file by closing its stream and asking the media scanner to index it. readConfig takes the
 * non-comment lines in order: six single integers (use case, preset mode, timing budget,
 * inter-measurement period, low threshold, zone count), then any number of zone lines. Each zone
 * line is stored three ways: its id in zoneIds, its four values in a row of zoneConfig, and the
 * same four values in the flat coordinates list. The context saved by the constructor is static,
 * and scanFile and stopLogFile both use it; stopLogFile calls scanFile once the stream is closed.
 */
package welvazo.axptech.com.utilPackage;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileManager {
    int numberOfZones;
    int lowThresholdDistance;
    String logTag = "FileMgr";
    File logFile;
    FileOutputStream logStream;
    /**
     * Static, so every instance shares the context from the most recently constructed FileManager.
     */
    private static Context appContext;
    private String downloadPath = "/Download/";
    String configFileName = "iCare_Conf.txt";
    /**
     * Holds up to 30 zones; rows of zoneConfig have five slots but readConfig fills only the first
     * four.
     */
    int  []zoneIds = new int[30];
    int  [][]zoneConfig = new int[30][5];
    /**
     * 120 = 30 zones × 4 values; coordinateCount is the next free slot and also the number of
     * values filled so far.
     */
    int []coordinates = new int[120];
    int coordinateCount = 0;

    public int useCase;
    int presetMode;
    int timingBudgetMicroseconds;
    int interMeasurementPeriodMilliseconds;

    FileManager(Context context){
        appContext = context;
        CommonMethods.logDebug(logTag, "MyFileManager: Constructor");
    }

    /**
     * A missing file, a read error or a value that is not a number logs a message and leaves the
     * fields not yet read as they were; the reader is closed in every case.
     */
    public void readConfig() {
        CommonMethods.logDebug("FileMgr ","Read Config File");
        File root = Environment.getExternalStorageDirectory();
        // Open file that is stored on SD Card
        File file = new File(root, downloadPath + configFileName);
        // i is the index of the next setting expected, and j is the number of zone lines stored so
        // far.
        int i = 0, j = 0;
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Lines containing '#' are comments
                if(!line.contains("#")) {
                    CommonMethods.logDebug(logTag,"readConfFile: " + line);
                    // Example: with the lines "1", "2", "33000", "100", "500", "2", the first six
                    // fill the settings in that order, and every later line goes to case 6.
                    switch(i){
                        case 0:
                            // parseInt rejects surrounding spaces and throws
                            // NumberFormatException, which ends the reading.
                            useCase = Integer.parseInt(line);
                            CommonMethods.logDebug(logTag,"readConfFile: UseCase = " + useCase);
                            break;
                        case 1:
                            presetMode = Integer.parseInt(line);
                            CommonMethods.logDebug(logTag,"readConfFile: Preset Mode = " + presetMode);
                            break;
                        case 2:
                            timingBudgetMicroseconds = Integer.parseInt(line);
                            CommonMethods.logDebug(logTag,"readConfFile: timingBudgetMicroseconds = " + timingBudgetMicroseconds);
                            break;
                        case 3:
                            interMeasurementPeriodMilliseconds = Integer.parseInt(line);
                            CommonMethods.logDebug(logTag,"readConfFile: interMeasurementPeriodMilliseconds = " + interMeasurementPeriodMilliseconds);
                            break;
                        case 4:
                            lowThresholdDistance = Integer.parseInt(line);
                            CommonMethods.logDebug(logTag,"readConfFile: lowThresholdDistance = " + lowThresholdDistance);
                            break;
                        case 5:
                            numberOfZones = Integer.parseInt(line);
                            CommonMethods.logDebug(logTag,"readConfFile: numberOfZones = " + numberOfZones);
                            break;
                        case 6:
                            // Zone line: id followed by four coordinates, comma separated
                            String[] fields = line.split(",");
                            // A zone line with fewer than five fields, or one that would overflow
                            // the arrays, is logged and skipped, and reading goes on. Fields after
                            // the fifth are ignored, and numberOfZones does not limit how many
                            // zone lines are read.
                            if (j >= zoneIds.length || fields.length < 5
                                    || coordinateCount + 4 > coordinates.length) {
                                CommonMethods.logDebug(logTag,"Corrupt file??");
                                break;
                            }
                            // Example: "3,10,20,30,40" sets zoneIds[j] = 3 and zoneConfig[j] =
                            // {10,20,30,40}, and appends 10, 20, 30 and 40 to coordinates. If a
                            // later field fails to parse, the values already written stay.
                            zoneIds[j] = Integer.parseInt(fields[0]);
                            for(int k = 0; k < 4; k++) {
                                zoneConfig[j][k] = Integer.parseInt(fields[k + 1]);

                                coordinates[coordinateCount++] = zoneConfig[j][k];
                            }
                            for(int k = 0; k < 4; k++)
                                CommonMethods.logDebug(logTag,"readConfFile: Zone config[" + j + "][" + k + "] = " + zoneConfig[j][k]);
                            // Logs every coordinate gathered so far, not just those from this
                            // line.
                            for(int k = 0; k < coordinateCount; k++)
                                CommonMethods.logDebug(logTag,"readConfFile: Coordinate = " + coordinates[k]);
                            j++;
                            break;
                        default:
                            CommonMethods.logDebug(logTag,"Corrupt file??");
                            break;
                    }
                    // Capping i at 6 sends every remaining line to the zone case.
                    if(i < 6) {
                        i++;
                    }

                }
            }
        } catch (IOException | NumberFormatException e) {
            CommonMethods.logDebug(logTag,"Conf file not read: " + e);
        }
    }

    /**
     * Asks the media scanner to index the file at path; the scan runs asynchronously, and the
     * callback only logs.
     */
    public void scanFile(String path) {
        CommonMethods.logDebug(logTag, "Scanning file");
        MediaScannerConnection.scanFile(appContext, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        CommonMethods.logDebug("TAG", "Finished scanning " + path);
                    }
                });

    }

    public void stopLogFile(){
        CommonMethods.logDebug(logTag, "stopLogFile: ");
        // Does nothing when no stream is open. A failed close returns before the toast and the
        // scan.
        if(logStream != null) {
            try {
                logStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Toast.makeText(appContext, "Saved:" + logFile, Toast.LENGTH_SHORT).show();
            scanFile(logFile.getAbsolutePath());
            CommonMethods.logDebug(logTag, "Scaning complete");
        }
    }
}
