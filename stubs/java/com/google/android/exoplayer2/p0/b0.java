// Stand-in for the old media engine's interface p0.b0 (an HTTP data source) and its factory b.
package com.google.android.exoplayer2.p0;

public interface b0 extends m_2 {
    interface b extends m_2.a {
        @Override
        b0 createDataSource();
    }
}
