// Stand-in for ctetin ExpandableTextView's StatusType (not served).
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
