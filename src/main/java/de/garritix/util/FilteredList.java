/*
 * Presents a List view of a backing list that hides each element the filter reports as filtered.
 * Each read rebuilds a fresh ArrayList of the visible elements and answers from it. So every read
 * costs a full pass, and results such as subList are detached copies. Writes first check that new
 * elements would be visible, then map view indexes to backing indexes with getRealIndex and change
 * the backing list directly. The inner iterators walk view indexes through get and compare
 * modCount with a snapshot taken when they are created.
 */
package de.garritix.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class FilteredList implements List {
    /**
     * The iterators compare this with their own snapshot on every step.
     */
    protected transient int modCount = 0;

    private List list;
    private Filter filter;

    public FilteredList(List list, Filter filter) {
        // Only the list is checked for null; the filter is first used on the first read or write.
        if (list == null) throw new NullPointerException("list must not be null");

        this.list = list;
        this.filter = filter;
    }

    private List getFilteredList(List list, Filter filter) {
        List result = new ArrayList();
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            Object element = iter.next();
            if (!filter.isFiltered(element)) {
                result.add(element);
            }
        }

        return result;
    }

    /**
     * Makes sure an element written through the view is visible in it right after the write.
     */
    private void validate(Object o) {
        if (filter.isFiltered(o)) {
            throw new IllegalArgumentException("The Object " + o + " can't be added to the filtered list. Because it would be filtered");
        }
    }

    /**
     * The whole collection is checked before any change, so one rejected element leaves the
     * backing list untouched.
     */
    private void validate(Collection col) {
        Iterator iter = col.iterator();

        while (iter.hasNext()) {
            Object o = iter.next();
            if (filter.isFiltered(o)) {
                throw new IllegalArgumentException("The Object " + o + " can't be added to the filtered list. Because it would be filtered");
            }
        }
    }

    public void add(int index, Object element) {
        validate(element);
        // The index must refer to an existing visible element or be size(), which appends.
        list.add(getRealIndex(index, getFilteredList(list, filter)), element);
    }

    public boolean add(Object o) {
        validate(o);
        return list.add(o);
    }

    public boolean addAll(int index, Collection c) {
        validate(c);
        // Inserts the block at the backing position of the visible element now at that index,
        // after any hidden elements before it: [a, X, b] with X hidden and index 1 gives [a, X, c,
        // b].
        return list.addAll(getRealIndex(index, getFilteredList(list, filter)), c);
    }

    public boolean addAll(Collection c) {
        validate(c);
        return list.addAll(c);
    }

    public void clear() {
        List filtered = getFilteredList(list, filter);
        // Removes every backing occurrence equal to a visible element, so hidden elements stay
        // unless they equal a visible one.
        list.removeAll(filtered);
    }

    public boolean contains(Object o) {
        return getFilteredList(list, filter).contains(o);
    }

    public boolean containsAll(Collection c) {
        return getFilteredList(list, filter).containsAll(c);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        return getFilteredList(list, filter).equals(obj);
    }

    public Object get(int index) {
        return getFilteredList(list, filter).get(index);
    }

    public int hashCode() {
        return getFilteredList(list, filter).hashCode();
    }

    public int indexOf(Object o) {
        return getFilteredList(list, filter).indexOf(o);
    }

    public boolean isEmpty() {
        return getFilteredList(list, filter).isEmpty();
    }

    public Iterator iterator() {
        return new Itr();
    }

    public int lastIndexOf(Object o) {
        return getFilteredList(list, filter).lastIndexOf(o);
    }

    public ListIterator listIterator() {
        return new ListItr(0);
    }

    public ListIterator listIterator(int index) {
        return new ListItr(index);
    }

    public Object remove(int index) {
        // An index at or past the view size ends in an IndexOutOfBoundsException from the backing
        // list.
        return list.remove(getRealIndex(index, getFilteredList(list, filter)));
    }

    public boolean remove(Object o) {
        // Only a visible element is removed; the backing list then drops its first equal
        // occurrence.
        if (getFilteredList(list, filter).contains(o)) {
            return list.remove(o);
        } else {
            return false;
        }
    }

    public boolean removeAll(Collection c) {
        List filtered = getFilteredList(list, filter);
        boolean somethingRemoved = false;

        // Walks the snapshot, so removing from the backing list during the loop does not disturb
        // this iteration.
        Iterator iter = filtered.iterator();
        while (iter.hasNext()) {
            Object o = iter.next();
            if (c.contains(o)) {
                // Removes one backing occurrence per visible element that c contains.
                somethingRemoved = list.remove(o) || somethingRemoved;
            }
        }

        return somethingRemoved;
    }

    public boolean retainAll(Collection c) {
        List filtered = getFilteredList(list, filter);
        boolean somethingRemoved = false;

        Iterator iter = filtered.iterator();
        while (iter.hasNext()) {
            Object o = iter.next();
            if (!c.contains(o)) {
                somethingRemoved = list.remove(o) || somethingRemoved;
            }
        }

        return somethingRemoved;
    }

    public Object set(int index, Object element) {
        validate(element);

        // Replaces the backing element at the mapped position, so hidden neighbours keep their
        // places.
        return list.set(getRealIndex(index, getFilteredList(list, filter)), element);
    }

    /**
     * Maps a view index to a backing index by counting the visible elements, so equal elements
     * are told apart. Example: backing [a, X, b] with X hidden. View index 1 is b, at 2. The view's
     * size maps to the backing list's size.
     */
    private int getRealIndex(int index, List filtered) {
        if (index == filtered.size()) {
            return list.size();
        }
        int ix = -1;
        // Both counters start at -1, and ix advances until the visible count reaches index. An
        // index past the view end drives list.get beyond the backing list, which throws.
        for (int visible = -1; visible < index;) {
            if (!filter.isFiltered(list.get(++ix))) {
                visible++;
            }
        }

        return ix;
    }

    public int size() {
        return getFilteredList(list, filter).size();
    }

    public List subList(int fromIndex, int toIndex) {
        // The sublist belongs to the snapshot, so changes to it never reach the backing list.
        return getFilteredList(list, filter).subList(fromIndex, toIndex);
    }

    public Object[] toArray() {
        return getFilteredList(list, filter).toArray();
    }

    public Object[] toArray(Object[] a) {
        return getFilteredList(list, filter).toArray(a);
    }

    public String toString() {
        return getFilteredList(list, filter).toString();
    }

    private class ListItr extends Itr implements ListIterator {
        ListItr(int index) {
            super();
            cursor = index;
        }

        public boolean hasPrevious() {
            if (cursor != 0) {
                return true;
            } else {
                return false;
            }
        }

        public Object previous() {
            try {
                int i = cursor - 1;
                // Fetches before moving, so a failed get leaves cursor and lastRet unchanged and
                // surfaces as NoSuchElementException.
                Object previous = FilteredList.this.get(i);
                checkForComodification();
                cursor = i;
                lastRet = i;
                return previous;
            } catch (IndexOutOfBoundsException e) {
                checkForComodification();
                throw new NoSuchElementException();
            }
        }

        public int nextIndex() {
            return cursor;
        }

        public int previousIndex() {
            return cursor - 1;
        }

        public void set(Object o) {
            if (lastRet == -1) {
                throw new IllegalStateException();
            }

            checkForComodification();

            try {
                // Goes through the outer set, so a replacement the filter would hide throws
                // IllegalArgumentException.
                FilteredList.this.set(lastRet, o);
                expectedModCount = modCount;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }

        public void add(Object o) {
            checkForComodification();

            try {
                // Inserts before the cursor and steps past the new element. lastRet is then
                // cleared, so set or remove needs another next or previous first.
                FilteredList.this.add(cursor, o);
                cursor++;
                lastRet = -1;
                expectedModCount = modCount;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * cursor is the view index of the next element; lastRet is the index last returned, or -1
     * before any move and after remove or add.
     */
    private class Itr implements Iterator {
        Itr() {
            expectedModCount = modCount;
        }

        int cursor = 0;
        int lastRet = -1;
        int expectedModCount;

        public boolean hasNext() {
            if (cursor != size()) {
                return true;
            } else {
                return false;
            }
        }

        public Object next() {
            try {
                Object next = FilteredList.this.get(cursor);
                checkForComodification();
                lastRet = cursor++;
                return next;
            } catch (IndexOutOfBoundsException e) {
                checkForComodification();
                throw new NoSuchElementException();
            }
        }

        public void remove() {
            if (lastRet == -1) {
                throw new IllegalStateException();
            }
            checkForComodification();

            try {
                FilteredList.this.remove(lastRet);
                // After next, the removed index lies below the cursor, so stepping back keeps the
                // following element: next at 2 leaves cursor 3, and removing index 2 sets it to 2.
                // After previous, cursor equals lastRet and stays.
                if (lastRet < cursor) {
                    cursor--;
                }
                lastRet = -1;
                expectedModCount = modCount;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }

        final void checkForComodification() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }
    }
}
