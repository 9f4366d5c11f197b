package com.dortevia.poetry.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

final class UsageItem implements Comparable {
    public String name;
    public long size;
    public String percent;
    private static NumberFormat formatter =
        NumberFormat.getPercentInstance();
    
    public UsageItem(String name, long size, double percent) {
      this.name = name;
      this.size = size;
      formatter = new DecimalFormat("0.00#%" );
      this.percent = formatter.format(percent);
    }
    @Override
    public final int compareTo(final Object obj) {
      // Compares the other's size with this one, so larger sizes sort first: this 10 against
      // other 30 gives a positive result.
      return Long.compare(((UsageItem)obj).size, size);
    }
}
