package com.bravoria.reqweb.keycache;

/**
 * The keys of a list of requirements, shown page by page. Pages are one based; the current page
 * is kept as the index of its first key. A page size below 1 puts every key on one page.
 */
public class KeyCache {

    private int[] m_iKeys = new int[0];
    private int m_iPageSize = 0;
    private int m_iCurrentKeyIndex = 0;

    // Stores a copy of the keys and the page size and moves to the first key.
    public synchronized void setKeys(int[] a_iKeys, int a_iPageSize) {
        // Copied, so later changes to the caller's array do not reach the cache.
        m_iKeys = (a_iKeys == null) ? new int[0] : a_iKeys.clone();
        m_iPageSize = a_iPageSize;
        m_iCurrentKeyIndex = 0;
    }

    public synchronized int getCacheKeyCount() {
        return m_iKeys.length;
    }

    public synchronized int getPageSize() {
        return m_iPageSize;
    }

    // The current page stays the one holding the current key.
    public synchronized void setPageSize(int a_iPageSize) {
        m_iPageSize = a_iPageSize;
        // The current key stays on its page: index 250 with a new page size of 100 becomes 200.
        m_iCurrentKeyIndex = pageStart(m_iCurrentKeyIndex);
    }

    public synchronized int getPageCount() {
        if (m_iKeys.length == 0)
            return 0;
        if (m_iPageSize < 1)
            return 1;
        // Rounded up: 250 keys at 100 a page make 3 pages.
        return (m_iKeys.length + m_iPageSize - 1) / m_iPageSize;
    }

    public synchronized int getCurrentPage() {
        if (m_iPageSize < 1)
            return 1;
        // Index 200 at 100 a page is page 3.
        return m_iCurrentKeyIndex / m_iPageSize + 1;
    }

    public synchronized void setCurrentPage(int a_iPage) {
        // An empty cache still accepts page 1, so moving to the first page never fails.
        if (a_iPage < 1 || a_iPage > Math.max(getPageCount(), 1))
            throw new IndexOutOfBoundsException("Page " + a_iPage + " is not in the key cache (" + getPageCount() + " pages)");
        m_iCurrentKeyIndex = (m_iPageSize < 1) ? 0 : (a_iPage - 1) * m_iPageSize;
    }

    // Makes current the page holding the key at the one based position a_iKeyPos.
    public synchronized void setCurrentPageByKey(int a_iKeyPos) {
        if (a_iKeyPos < 1 || a_iKeyPos > Math.max(m_iKeys.length, 1))
            throw new IndexOutOfBoundsException("Key position " + a_iKeyPos + " is not in the key cache (" + m_iKeys.length + " keys)");
        m_iCurrentKeyIndex = pageStart(a_iKeyPos - 1);
    }

    // Zero based index of the first key of the current page.
    public synchronized int getCurrentKeyIndex() {
        return m_iCurrentKeyIndex;
    }

    public synchronized void moveFirstKey() {
        m_iCurrentKeyIndex = 0;
    }

    public synchronized void moveFirstPage() {
        m_iCurrentKeyIndex = 0;
    }

    // The keys of the current page.
    public synchronized int[] getPageKeys() {
        // Clamped, so an empty cache gives an empty page instead of an exception.
        int iStart = Math.min(m_iCurrentKeyIndex, m_iKeys.length);
        int iEnd = (m_iPageSize < 1) ? m_iKeys.length : Math.min(iStart + m_iPageSize, m_iKeys.length);
        int[] iPageKeys = new int[iEnd - iStart];
        System.arraycopy(m_iKeys, iStart, iPageKeys, 0, iPageKeys.length);
        return iPageKeys;
    }

    public synchronized int getPageKeyCount() {
        return getPageKeys().length;
    }

    // Puts a key first in the cache (a newly created requirement); a key already held moves there.
    public synchronized void setReqKeyToTopOfCache(int a_iKey) {
        int iFound = -1;
        for (int i = 0; i < m_iKeys.length && iFound < 0; i++) {
            if (m_iKeys[i] == a_iKey)
                iFound = i;
        }
        // A held key moves to the front and the keys before it shift down one: [5, 7, 9] with 9
        // gives [9, 5, 7], a new key 3 gives [3, 5, 7, 9]. The current page index is left as it
        // was.
        int[] iKeys;
        if (iFound < 0) {
            iKeys = new int[m_iKeys.length + 1];
            System.arraycopy(m_iKeys, 0, iKeys, 1, m_iKeys.length);
        } else {
            iKeys = m_iKeys.clone();
            System.arraycopy(m_iKeys, 0, iKeys, 1, iFound);
        }
        iKeys[0] = a_iKey;
        m_iKeys = iKeys;
    }

    private int pageStart(int a_iKeyIndex) {
        if (m_iPageSize < 1)
            return 0;
        return (a_iKeyIndex / m_iPageSize) * m_iPageSize;
    }
}
