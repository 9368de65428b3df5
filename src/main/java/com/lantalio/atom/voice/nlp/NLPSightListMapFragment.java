package com.lantalio.atom.voice.nlp;

import android.app.Fragment;

/**
 * 景点地图页，参数为 title 和 sightList
 */
public class NLPSightListMapFragment extends Fragment {
}
