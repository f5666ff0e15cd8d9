/*
 * Describes a mixed stream from the conference: besides the base remote stream, it keeps a
 * viewport name, the resolutions offered for it and the current layout of regions. Layout updates
 * arrive as a JSON array, which setCurrentRegions parses into Region objects. onVideoLayoutChanged
 * then tells each observer that implements RemoteMixedStreamObserver, and other observers are
 * skipped.
 */
package com.intel.webrtc.conference;

import com.intel.webrtc.base.RemoteStream;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class RemoteMixedStream extends RemoteStream {
    private static String TAG = "Woogeen-RemoteMixedStream";
    private String viewport;
    private List<Hashtable<String, Integer>> supportedResolutions;
    /**
     * Stays null until the first layout is parsed, so getCurrentRegions can return null.
     */
    private List<Region> currentRegions;

    RemoteMixedStream(String id, String viewport, boolean hasVideo, boolean hasAudio) {
        super(id, hasVideo, hasAudio);
        currentRegions = null;
        supportedResolutions = new ArrayList<>();
        this.viewport = viewport;
    }

    void onVideoLayoutChanged(String regionJson) {
        // The new regions are parsed before observers are told, so getCurrentRegions returns the
        // new layout inside the callback.
        setCurrentRegions(regionJson);
        for (StreamObserver observer : observers) {
            if (observer instanceof RemoteMixedStreamObserver) {
                RemoteMixedStreamObserver mixedObserver = (RemoteMixedStreamObserver) observer;
                mixedObserver.onVideoLayoutChanged();
            }
        }
    }

    /**
     * Each resolution is stored as a map with "height" and "width" keys, in the order added.
     */
    void addSupportedResolution(int height, int width) {
        Hashtable<String, Integer> wh = new Hashtable<>();
        wh.put("height", height);
        wh.put("width", width);
        supportedResolutions.add(wh);
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions.
     */
    public List<Hashtable<String, Integer>> getSupportedResolutions() {
        return supportedResolutions;
    }
    
    public List<Region> getCurrentRegions() {
        return currentRegions;
    }
    
    void setCurrentRegions(String regionJson) {
        
        try {
            JSONArray regionArray = NBSJSONArrayInstrumentation.init(regionJson);
            // The existing list is cleared and reused, so a reference returned earlier by
            // getCurrentRegions sees the new layout; malformed JSON throws before this point and
            // leaves the old regions in place.
            if(currentRegions != null) {
                currentRegions.clear();
            } else {
                currentRegions = new ArrayList<>();
            }
            for(int i = 0; i < regionArray.length(); i ++) {
                // Each element needs the keys id, streamID, left, top and relativeSize; a missing
                // key stops the loop and leaves only the regions parsed so far.
                int id = ((JSONObject) regionArray.get(i)).getInt("id");
                String streamId = ((JSONObject) regionArray.get(i)).getString("streamID");
                double left = ((JSONObject) regionArray.get(i)).getDouble("left");
                double top = ((JSONObject) regionArray.get(i)).getDouble("top");
                double relativeSize = ((JSONObject) regionArray.get(i)).getDouble("relativeSize");
                Region re = new Region(id, streamId, left, top, relativeSize);
                currentRegions.add(re);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface RemoteMixedStreamObserver extends StreamObserver {
        public void onVideoLayoutChanged();
    }
    
    public String getViewport() {
        return viewport;
    }
}
