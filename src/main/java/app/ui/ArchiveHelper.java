/*
 * Bundles many unrelated helpers in one class: the int variant picks a role, and two untyped
 * slots, first and second, hold whatever that role needs, so each method casts them and works only
 * on an instance built for its role. The largest part reads a ZIP-style archive from a
 * RandomAccessFile: readArchiveModel finds the end record, follows the zip64 locator and record
 * when present, then walks the central directory, calling readExtraDataRecords,
 * applyZip64ExtendedInfo and parseAesExtraData for each entry. readLocalFileHeader later reads one
 * entry's local header from the same file. Other roles run database queries, build disk-cache keys
 * and reference-counted locks, keep a grouped linked list of reusable values, derive key bytes
 * with a Mac, fit a bottom sheet to window insets, and relay image-load and fragment callbacks.
 */
package app.ui;

import G0.r_2;
import G0.s_2;

import L1.s0_2;

import O1.I;
import O1.M_2;
import O1.t_2;

import P1.l_2;

import R0.k_2;

import W.p_2;
import W.w_2;
import W.x_2;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.os.CancellationSignal;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Pools;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.A_2;
import androidx.work.impl.WorkDatabase_Impl;

import b0.F_2;
import b0.Q_2;

import b3.n_2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Preconditions;
import com.google.android.gms.internal.ads.Y3_2;
import com.google.android.gms.internal.ads.Z3_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;

import s1.m_2;

/**
 * Implements several callback interfaces at once. Which of them does anything useful depends on
 * the constructor used, because each override reads first and second as the types its own role
 * needs.
 */
public final class ArchiveHelper implements s_2, OnApplyWindowInsetsListener, Y3_2, P1.d_2, p_2, DataFetcher.DataCallback, CancellationSignal.OnCancelListener, n_2 {
   /**
    * Role selector read only by the constructors and by toString. No other method checks it, so
    * calling a method meant for another role fails at the cast of first or second.
    */
   public final int variant;
   /**
    * Primary slot. Depending on the constructor it holds the file, database, cache, list head,
    * lock object, callback or owner.
    */
   public Object first;
   /**
    * Secondary slot. readArchiveModel replaces it with the model it builds, and deriveKey fills it
    * on first use.
    */
   public Object second;

   /**
    * Builds the roles that create their own state. The default path stores only a fresh Object in
    * first, which setGuardedValue then uses as its monitor.
    */
   public ArchiveHelper(int variant) {
      this.variant = variant;
      switch (variant) {
      case 6:
         this.first = new A_2();
         this.second = new k_2();
         // Must come after both slots are assigned, because setState casts first to the
         // pending-value holder and second to the k_2 it forwards to.
         this.setState(s_2.k);
         return;
      case 18:
         this.first = new ArrayList<>();
         this.second = new ArrayList<>();
         return;
      case 23:
         // Head of the circular list walked by put, get, removeLast and toString. It carries a
         // null key and is never unlinked, since removeLast stops when it reaches it.
         this.first = new Z0.c_2((Z0.h) null);
         this.second = new HashMap<>();
         return;
      case 24:
         this.first = new HashMap<>();
         // Pool that releaseLock offers spent locks back to; releaseLock caps it at 10 entries.
         this.second = new a1.c_2(0);
         return;
      case 25:
         // Keeps up to 1000 computed keys for getSafeKey. The pool in second supplies the digest
         // containers that getSafeKey acquires and releases.
         this.first = new LruCache(1000L);
         this.second = t1.c_2.a(10, new d2.i(19));
         return;
      default:
         this.first = new Object();
      }
   }

   /**
    * Pads a 4-byte field with four zero bytes so the 8-byte reader can decode it. The original
    * bytes keep their places, so {1,2,3,4} becomes {1,2,3,4,0,0,0,0}. Any other length throws, so
    * callers must pass exactly four bytes.
    */
   public static byte[] expandToEightBytes(byte[] bytes) throws J3.a_2 {
      if (bytes.length != 4) {
         throw new J3.a_2("invalid byte length, cannot expand to 8 bytes");
      } else {
         return new byte[]{bytes[0], bytes[1], bytes[2], bytes[3], (byte) 0, (byte) 0, (byte) 0, (byte) 0};
      }
   }

   /**
    * Returns data from the first non-null record whose id is 39169. Returns null when the list is
    * null or holds no such record. A matching record with null data or fewer than 7 data bytes
    * throws instead of being skipped.
    */
   public static L3.a_2 parseAesExtraData(ArrayList records) throws J3.a_2 {
      if (records != null) {
         for (int index = 0; index < records.size(); ++index) {
            L3.d_2 record = (L3.d_2) records.get(index);
            if (record != null && record.a == 39169L) {
               byte[] data = record.c;
               if (data == null || data.length < 7) {
                  throw new J3.a_2("corrput AES extra data records");
               }
               L3.a_2 aesData = new L3.a_2();
               aesData.a = -1;
               aesData.b = -1;
               l2.a_2.I(0, data);
               byte[] vendorBytes = new byte[2];
               System.arraycopy(data, 2, vendorBytes, 0, 2);
               new String(vendorBytes);
               // Byte 4 is read unsigned, so 0xFF gives 255 rather than -1. The value decoded at
               // offset 5 goes to b.
               aesData.a = data[4] & 255;
               aesData.b = l2.a_2.I(5, data);
               return aesData;
            }
         }
      }

      return null;
   }

   /**
    * Copies zip64 values over the entry's 32-bit ones only where the parsed record supplied them.
    * A field still at -1 in info leaves the matching entry field unchanged. The parsed info is
    * kept in entry.p whenever one is found.
    */
   public static void applyZip64ExtendedInfo(L3.e entry) {
      ArrayList records = entry.r;
      if (records != null && records.size() > 0) {
         // Arguments go in the order f, e, j, h, matching the parameter order of
         // parseZip64ExtendedInfo: uncompressed size, compressed size, header offset, disk.
         L3.h info = parseZip64ExtendedInfo(entry.r, entry.f, entry.e, entry.j, entry.h);
         if (info != null) {
            entry.p = info;
            if (info.b != -1L) {
               entry.f = info.b;
            }

            if (info.a != -1L) {
               entry.e = info.a;
            }

            if (info.c != -1L) {
               entry.j = info.c;
            }

            if (info.d != -1) {
               entry.h = info.d;
            }
         }
      }

   }

   /**
    * Fills buffer from the current file position. A -1 result from read throws, and any
    * IOException is rewrapped as J3.a_2, so callers handle a single exception type.
    */
   public static void readIntoBuffer(RandomAccessFile file, byte[] buffer) throws J3.a_2 {
      try {
         if (file.read(buffer, 0, buffer.length) == -1) {
            throw new J3.a_2("unexpected end of file when reading short buff");
         }
      } catch (IOException e) {
         throw new J3.a_2("IOException when reading short buff", e);
      }
   }

   /**
    * Looks only at the first non-null record with id 1. The loop breaks after it, so later such
    * records are ignored. The result is null when no such record exists, when its size b is 0, or
    * when no field was read. Fields sit one after another in a fixed order, and each is present
    * only when the caller's value has its low 16 bits all set.
    */
   public static L3.h parseZip64ExtendedInfo(ArrayList records, long uncompressedSize, long compressedSize, long localHeaderOffset, int diskNumber) {
      for (int index = 0; index < records.size(); ++index) {
         L3.d_2 record = (L3.d_2) records.get(index);
         if (record == null || record.a != 1L) {
            continue;
         }
         L3.h info = new L3.h();
         info.a = -1L;
         info.b = -1L;
         info.c = -1L;
         info.d = -1;
         byte[] data = record.c;
         if (record.b > 0) {
            byte[] longBuffer = new byte[8];
            byte[] intBuffer = new byte[4];
            int offset = 0;
            boolean found = false;
            // Example: an uncompressedSize of 0xFFFFFFFF masks to 65535, so the first 8 bytes
            // become info.b and offset moves to 8. A compressed size of 1234 masks to 1234, so
            // that field is skipped and the next flagged field is read from offset 8.
            if ((uncompressedSize & 65535L) == 65535L && offset + 8 <= record.b && offset + 8 <= data.length) {
               System.arraycopy(data, 0, longBuffer, 0, 8);
               info.b = l2.a_2.H(longBuffer);
               offset = 8;
               found = true;
            }

            // Each read checks both the declared size b and the real array length, so a short
            // record stops reading instead of running past data.
            if ((compressedSize & 65535L) == 65535L && offset + 8 <= record.b && offset + 8 <= data.length) {
               System.arraycopy(data, offset, longBuffer, 0, 8);
               info.a = l2.a_2.H(longBuffer);
               offset += 8;
               found = true;
            }

            if ((localHeaderOffset & 65535L) == 65535L && offset + 8 <= record.b && offset + 8 <= data.length) {
               System.arraycopy(data, offset, longBuffer, 0, 8);
               info.c = l2.a_2.H(longBuffer);
               offset += 8;
               found = true;
            }

            // The disk number takes 4 bytes rather than 8 and is the last field, so offset is not
            // advanced afterwards.
            if ((diskNumber & 65535) == 65535 && offset + 4 <= record.b && offset + 4 <= data.length) {
               System.arraycopy(data, offset, intBuffer, 0, 4);
               info.d = l2.a_2.E(intBuffer);
               found = true;
            }

            if (found) {
               return info;
            }
         }
         break;
      }

      return null;
   }

   /**
    * Returns null both when no row matches the key and when the stored column is NULL. The cursor
    * is closed and query.l() is called in finally, even if reading throws.
    */
   public Long getLongPreference(String key) {
      r0.h query = r0.h.d(1, "SELECT long_value FROM Preference where `key`=?");
      query.k(1, key);
      r0.g_2 database = (WorkDatabase_Impl) this.first;
      database.b();
      Cursor cursor = database.g(query);
      try {
         return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
      } finally {
         cursor.close();
         query.l();
      }
   }

   /**
    * Two-level lookup. The LruCache is consulted under its own lock; on a miss, the key's
    * disk-cache bytes are fed into a pooled container's digest and hex-encoded. Hashing runs
    * outside the cache lock, so two threads that miss the same key may both compute it; the later
    * put overwrites the earlier one.
    */
   public String getSafeKey(Key key) {
      String safeKey;
      synchronized ((LruCache) this.first) {
         safeKey = (String) ((LruCache) this.first).get(key);
      }
      if (safeKey == null) {
         a1.h container = (a1.h) ((Pools.Pool) this.second).acquire();
         try {
            // updateDiskCacheKey takes a MessageDigest, so container.a is one. digest() returns
            // the hash and resets the digest for the next user of the pooled container.
            key.updateDiskCacheKey(container.a);
            byte[] digest = container.a.digest();
            char[] hexChars = m_2.b;
            // The output buffer m_2.b is static and shared, so filling it and copying it into a
            // String both happen under its lock. Without the lock, another thread could overwrite
            // characters before the copy.
            synchronized (hexChars) {
               for (int index = 0; index < digest.length; index++) {
                  byte value = digest[index];
                  int position = index * 2;
                  char[] hexDigits = m_2.a;
                  // Each byte yields two chars. For byte -85, (value & 255) is 171, 171 >>> 4 is
                  // 10 and -85 & 15 is 11, so positions 2i and 2i+1 get m_2.a[10] and m_2.a[11].
                  hexChars[position] = hexDigits[(value & 255) >>> 4];
                  hexChars[position + 1] = hexDigits[value & 15];
               }
               safeKey = new String(hexChars);
            }
         } finally {
            ((Pools.Pool) this.second).release(container);
         }
      }
      // The container goes back to the pool in finally even if hashing throws. The result is then
      // cached so the next call for the same key hits the LruCache.
      synchronized ((LruCache) this.first) {
         ((LruCache) this.first).put(key, safeKey);
         return safeKey;
      }
   }

   /**
    * Returns each distinct tag for the id in cursor order, or an empty list when there are none. A
    * null id is bound through query.i(1) instead of query.k.
    */
   public ArrayList getTagsForWorkSpec(String workSpecId) {
      r0.h query = r0.h.d(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
      if (workSpecId == null) {
         query.i(1);
      } else {
         query.k(1, workSpecId);
      }

      r0.g_2 database = (WorkDatabase_Impl) this.first;
      database.b();
      Cursor cursor = database.g(query);

      ArrayList result;
      try {
         // Sizing the list from getCount avoids regrowth. The list is returned only after the
         // finally block has closed the cursor and called query.l().
         result = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
         }
      } finally {
         cursor.close();
         query.l();
      }

      return result;
   }

   /**
    * The insert through second runs between database.c() and database.h(), with database.f() in
    * finally. If e() throws, h() is skipped but f() still runs, and the exception propagates.
    */
   public void insertInTransaction(P0.c_2 entity) {
      r0.g_2 database = (WorkDatabase_Impl) this.first;
      database.b();
      database.c();

      try {
         ((P0.b_2) this.second).e(entity);
         database.h();
      } finally {
         database.f();
      }

   }

   /**
    * Status 0 is the success branch: result.a is posted with the callback through A2.b_2. Any
    * other status is posted through K.a_2 instead. Both run on the handler in second rather than
    * on the caller's thread.
    */
   public void postResult(K.f_2 result) {
      int status = result.b;
      Handler handler = (Handler) this.second;
      FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) this.first;
      if (status == 0) {
         handler.post(new A2.b_2(callback, 8, result.a));
         return;
      }
      handler.post(new K.a_2(callback, status, 0));
   }

   /**
    * Appends value to the bucket for key. A new key's bucket is linked just before head, which is
    * where removeLast starts its search; get later moves a bucket to just after head, the far end
    * of that search.
    */
   public void put(Z0.h key, Object value) {
      HashMap entries = (HashMap) this.second;
      Z0.c_2 entry = (Z0.c_2) entries.get(key);
      if (entry == null) {
         entry = new Z0.c_2(key);
         entry.d = entry;
         Z0.c_2 head = (Z0.c_2) this.first;
         // link the new entry in just before the head
         entry.d = head.d;
         entry.c = head;
         head.d = entry;
         entry.d.c = entry;
         entries.put(key, entry);
      } else {
         // An existing bucket already holds an equal key, so the passed key is handed to key.a()
         // and not stored.
         key.a();
      }
      // A bucket may carry a null list until its first value arrives, which is why get, removeLast
      // and toString all treat a null list as size 0.
      if (entry.b == null) {
         entry.b = new ArrayList<>();
      }
      entry.b.add(value);
   }

   /**
    * Parses the archive's trailing structures in a fixed order, each step reading what the
    * previous one stored. The end record gives the split flag and directory location, the locator
    * (if present) points to the zip64 record, and then the directory is read entry by entry. The
    * model is put in second before parsing starts, so after a failure second holds a partly filled
    * model.
    */
   public L3.i readArchiveModel() throws J3.a_2 {
      L3.i model = new L3.i();
      this.second = model;
      RandomAccessFile file = (RandomAccessFile) this.first;
      L3.c_2 endRecord;
      try {
         byte[] signature = new byte[4];
         // The scan starts 22 bytes before the end and steps back one byte per attempt, stopping
         // after more than 3000 reads. For a file shorter than 22 bytes the first seek gets a
         // negative position, and the IOException becomes the "Probably not a zip file" error.
         long position = file.length() - 22L;
         endRecord = new L3.c_2();
         int attempts = 0;
         // scan backwards for the end of central directory signature
         while (true) {
            long nextPosition = position - 1L;
            file.seek(position);
            attempts++;
            if (l2.a_2.F(file, signature) == 101010256L || attempts > 3000) {
               break;
            }
            position = nextPosition;
         }
         // Checks the signature bytes again, so leaving the loop through the attempt cap counts as
         // not finding the header.
         if (l2.a_2.E(signature) != 101010256L) {
            throw new J3.a_2("zip headers not found. probably not a zip file");
         }
         byte[] intBuffer = new byte[4];
         byte[] shortBuffer = new byte[2];
         // Fields are read strictly in sequence after the signature; values needed only to advance
         // the position are decoded and dropped. The first short goes to a, the fourth short to c,
         // and the second int, padded to 8 bytes, to b.
         readIntoBuffer(file, shortBuffer);
         endRecord.a = l2.a_2.I(0, shortBuffer);
         readIntoBuffer(file, shortBuffer);
         l2.a_2.I(0, shortBuffer);
         readIntoBuffer(file, shortBuffer);
         l2.a_2.I(0, shortBuffer);
         readIntoBuffer(file, shortBuffer);
         endRecord.c = l2.a_2.I(0, shortBuffer);
         readIntoBuffer(file, intBuffer);
         l2.a_2.E(intBuffer);
         readIntoBuffer(file, intBuffer);
         endRecord.b = l2.a_2.H(expandToEightBytes(intBuffer));
         readIntoBuffer(file, shortBuffer);
         int commentLength = l2.a_2.I(0, shortBuffer);
         // The comment is read only to move past it. A length of 0 skips the read.
         if (commentLength > 0) {
            byte[] comment = new byte[commentLength];
            readIntoBuffer(file, comment);
            new String(comment);
         }
         // A nonzero a sets e on the model. For zip64 archives the step below recomputes e from
         // the zip64 record.
         if (endRecord.a > 0) {
            ((L3.i) this.second).e = true;
         } else {
            ((L3.i) this.second).e = false;
         }
      } catch (IOException e) {
         throw new J3.a_2("Probably not a zip file or a corrupted zip file", e);
      }
      model.b = endRecord;
      L3.i locatorTarget = (L3.i) this.second;
      L3.g_2 locator;
      try {
         locator = new L3.g_2();
         try {
            byte[] signature = new byte[4];
            // Repeats the backward scan from the same start, so it stops where the first scan did.
            // After the 4 signature bytes are read the pointer is at position + 4, so stepping
            // back 24 leaves it 20 bytes before the signature.
            long position = file.length() - 22L;
            while (true) {
               long nextPosition = position - 1L;
               file.seek(position);
               if (l2.a_2.F(file, signature) == 101010256L) {
                  file.seek(file.getFilePointer() - 24L);
                  break;
               }
               position = nextPosition;
            }
         } catch (IOException e) {
            throw new J3.a_2(e);
         }
         byte[] intBuffer = new byte[4];
         byte[] longBuffer = new byte[8];
         readIntoBuffer(file, intBuffer);
         // When the bytes there equal 117853008, g is set, one int is skipped, and the following
         // 8-byte field becomes locator.a. Otherwise locator stays null and later steps use only
         // the plain end record.
         if (l2.a_2.E(intBuffer) == 117853008L) {
            ((L3.i) this.second).g = true;
            readIntoBuffer(file, intBuffer);
            l2.a_2.E(intBuffer);
            readIntoBuffer(file, longBuffer);
            locator.a = l2.a_2.H(longBuffer);
            readIntoBuffer(file, intBuffer);
            l2.a_2.E(intBuffer);
         } else {
            ((L3.i) this.second).g = false;
            locator = null;
         }
      } catch (Exception e) {
         throw new J3.a_2(e);
      }
      locatorTarget.c = locator;
      L3.i zip64Target = (L3.i) this.second;
      // Runs only when the locator matched. A null locator or a negative offset throws before any
      // seek.
      if (zip64Target.g) {
         L3.g_2 zip64Locator = zip64Target.c;
         if (zip64Locator == null) {
            throw new J3.a_2("invalid zip64 end of central directory locator");
         }
         long recordOffset = zip64Locator.a;
         if (recordOffset < 0L) {
            throw new J3.a_2("invalid offset for start of end of central directory record");
         }
         L3.h zip64Record;
         try {
            file.seek(recordOffset);
            zip64Record = new L3.h();
            byte[] shortBuffer = new byte[2];
            byte[] intBuffer = new byte[4];
            byte[] longBuffer = new byte[8];
            readIntoBuffer(file, intBuffer);
            if (l2.a_2.E(intBuffer) != 101075792L) {
               throw new J3.a_2("invalid signature for zip64 end of central directory record");
            }
            readIntoBuffer(file, longBuffer);
            zip64Record.a = l2.a_2.H(longBuffer);
            readIntoBuffer(file, shortBuffer);
            l2.a_2.I(0, shortBuffer);
            readIntoBuffer(file, shortBuffer);
            l2.a_2.I(0, shortBuffer);
            readIntoBuffer(file, intBuffer);
            zip64Record.d = l2.a_2.E(intBuffer);
            readIntoBuffer(file, intBuffer);
            l2.a_2.E(intBuffer);
            readIntoBuffer(file, longBuffer);
            l2.a_2.H(longBuffer);
            readIntoBuffer(file, longBuffer);
            zip64Record.b = l2.a_2.H(longBuffer);
            readIntoBuffer(file, longBuffer);
            l2.a_2.H(longBuffer);
            readIntoBuffer(file, longBuffer);
            zip64Record.c = l2.a_2.H(longBuffer);
            // Any size declared beyond 44 is read and discarded; a size of 60, for example, leaves
            // 16 bytes to skip. A size larger than the bytes left in the file throws instead of
            // allocating the buffer.
            long extensibleLength = zip64Record.a - 44L;
            if (extensibleLength > 0L) {
               if (extensibleLength > file.length() - file.getFilePointer()) {
                  throw new J3.a_2("unexpected end of file when reading short buff");
               }
               readIntoBuffer(file, new byte[(int) extensibleLength]);
            }
         } catch (IOException e) {
            throw new J3.a_2(e);
         }
         zip64Target.d = zip64Record;
         L3.i splitTarget = (L3.i) this.second;
         L3.h record = splitTarget.d;
         // For zip64 archives, the split flag e is recomputed from d of the zip64 record,
         // replacing the value taken from the plain end record.
         if (record != null && record.d > 0) {
            splitTarget.e = true;
         } else {
            splitTarget.e = false;
         }
      }
      L3.i directoryTarget = (L3.i) this.second;
      if (directoryTarget.b == null) {
         throw new J3.a_2("EndCentralRecord was null, maybe a corrupt zip file");
      }
      L3.b_2 directory;
      try {
         directory = new L3.b_2();
         ArrayList entries = new ArrayList<>();
         L3.i current = (L3.i) this.second;
         L3.c_2 endOfDirectory = current.b;
         long directoryOffset = endOfDirectory.b;
         int entryCount = endOfDirectory.c;
         // Zip64 values replace the 32-bit directory offset and the entry count. The count is
         // narrowed to int, so a value above Integer.MAX_VALUE would wrap.
         if (current.g) {
            L3.h zip64Record = current.d;
            directoryOffset = zip64Record.c;
            entryCount = (int) zip64Record.b;
         }
         file.seek(directoryOffset);
         byte[] intBuffer = new byte[4];
         byte[] shortBuffer = new byte[2];
         for (int index = 0; index < entryCount; index++) {
            L3.e entry = new L3.e();
            // Defaults set before parsing. n stays -1 unless a record with id 39169 later sets it
            // to 99.
            entry.n = -1;
            entry.c = 0L;
            entry.f = 0L;
            readIntoBuffer(file, intBuffer);
            if (l2.a_2.E(intBuffer) != 33639248L) {
               // The message counts entries from 1: ++index turns the zero-based index 0 into #1.
               throw new J3.a_2("Expected central directory entry not found (#" + ++index + ")");
            }
            readIntoBuffer(file, shortBuffer);
            l2.a_2.I(0, shortBuffer);
            readIntoBuffer(file, shortBuffer);
            l2.a_2.I(0, shortBuffer);
            readIntoBuffer(file, shortBuffer);
            // Bit 0x800 of the flags field chooses how n2.c_2.l decodes the name below. Bit 0 of
            // shortBuffer[0] sets m.
            entry.s = (l2.a_2.I(0, shortBuffer) & 0x800) != 0;
            if ((shortBuffer[0] & 1) != 0) {
               entry.m = true;
            }
            readIntoBuffer(file, shortBuffer);
            entry.a = l2.a_2.I(0, shortBuffer);
            readIntoBuffer(file, intBuffer);
            entry.b = l2.a_2.E(intBuffer);
            readIntoBuffer(file, intBuffer);
            entry.c = l2.a_2.E(intBuffer);
            // The raw bytes are cloned because intBuffer is reused for the following fields;
            // without the clone, d would change as reading continues.
            entry.d = (byte[]) intBuffer.clone();
            readIntoBuffer(file, intBuffer);
            entry.e = l2.a_2.H(expandToEightBytes(intBuffer));
            readIntoBuffer(file, intBuffer);
            entry.f = l2.a_2.H(expandToEightBytes(intBuffer));
            readIntoBuffer(file, shortBuffer);
            int nameLength = l2.a_2.I(0, shortBuffer);
            readIntoBuffer(file, shortBuffer);
            entry.g = l2.a_2.I(0, shortBuffer);
            readIntoBuffer(file, shortBuffer);
            int commentLength = l2.a_2.I(0, shortBuffer);
            new String(shortBuffer);
            readIntoBuffer(file, shortBuffer);
            entry.h = l2.a_2.I(0, shortBuffer);
            readIntoBuffer(file, shortBuffer);
            readIntoBuffer(file, intBuffer);
            // Cloned for the same reason as d: the next read reuses intBuffer.
            entry.i = (byte[]) intBuffer.clone();
            readIntoBuffer(file, intBuffer);
            // The mask keeps only the low 32 bits of the decoded offset, so it can't be negative
            // before applyZip64ExtendedInfo may replace it.
            entry.j = l2.a_2.H(expandToEightBytes(intBuffer)) & 0xffffffffL;
            if (nameLength > 0) {
               byte[] nameBytes = new byte[nameLength];
               readIntoBuffer(file, nameBytes);
               String name = n2.c_2.l(nameBytes, entry.s);
               // Drops everything up to and including the first ':' followed by the platform
               // separator. With separator '/', 'C:/docs/a.txt' becomes 'docs/a.txt'. Names ending
               // in '/' or '\' set l.
               if (name.indexOf(":" + System.getProperty("file.separator")) >= 0) {
                  name = name.substring(name.indexOf(":" + System.getProperty("file.separator")) + 2);
               }
               entry.k = name;
               entry.l = name.endsWith("/") || name.endsWith("\\");
            } else {
               entry.k = null;
            }
            // Extra records are read from the current position, right after the name, so this must
            // happen before the comment read below; otherwise the records would be parsed from the
            // wrong bytes.
            int extraLength = entry.g;
            if (extraLength > 0) {
               entry.r = readExtraDataRecords(extraLength);
            }
            // Called for every entry. With no extra records it returns without changing anything.
            applyZip64ExtendedInfo(entry);
            ArrayList records = entry.r;
            if (records != null && records.size() > 0) {
               L3.a_2 aesData = parseAesExtraData(entry.r);
               if (aesData != null) {
                  entry.q = aesData;
                  entry.n = 99;
               }
            }
            if (commentLength > 0) {
               byte[] comment = new byte[commentLength];
               readIntoBuffer(file, comment);
               new String(comment);
            }
            entries.add(entry);
         }
         directory.a = entries;
         // After the last entry one more int is read. If it equals 84233040, a short length and
         // that many bytes follow and are read only to skip them. Any other value is ignored, but
         // the file position has already moved past it.
         readIntoBuffer(file, intBuffer);
         if (l2.a_2.E(intBuffer) == 84233040L) {
            readIntoBuffer(file, shortBuffer);
            int signatureLength = l2.a_2.I(0, shortBuffer);
            if (signatureLength > 0) {
               byte[] signatureData = new byte[signatureLength];
               readIntoBuffer(file, signatureData);
               new String(signatureData);
            }
         }
      } catch (IOException e) {
         throw new J3.a_2(e);
      }
      // The returned model is the same object held in second, now with its directory set.
      directoryTarget.a = directory;
      return (L3.i) this.second;
   }

   /**
    * Reads length bytes at the current file position and splits them into records: 2 bytes of id,
    * 2 of size, then size bytes of data. Parsing stops at the first size that doesn't fit and
    * keeps the records already read. Returns null when length is not positive or no record was
    * complete.
    */
   public ArrayList readExtraDataRecords(int length) throws J3.a_2 {
      if (length <= 0) {
         return null;
      }
      ArrayList records;
      int size;
      try {
         byte[] data = new byte[length];
         ((RandomAccessFile) this.first).read(data);
         records = new ArrayList<>();
         int offset = 0;
         while (offset + 4 <= length) {
            L3.d_2 record = new L3.d_2();
            record.a = l2.a_2.I(offset, data);
            int sizeOffset = offset + 2;
            int dataSize = l2.a_2.I(sizeOffset, data);
            // Example: with length 12, a decoded size of 8 passes because 8 + 2 <= 12. A size over
            // 10 triggers the retry, which makes data[offset+2] the high byte and data[offset+3]
            // the low byte; parsing stops if that still exceeds 10.
            if (dataSize + 2 > length) {
               // retry the size with the opposite byte order
               dataSize = (short) ((short) ((short) (data[sizeOffset] & 0xff) << 8) | data[offset + 3] & 0xff);
               if (dataSize + 2 > length) {
                  break;
               }
            }
            // Second bound: the record's data must end within length. At offset 4 with length 12,
            // a size of 8 would need up to byte 16 and stops the loop. The short cast can also
            // give a negative size, which stops it too.
            if (dataSize < 0 || offset + 4 + dataSize > length) {
               break;
            }
            record.b = dataSize;
            offset += 4;
            // Records with size 0 keep c null. parseAesExtraData throws on such a record, and
            // parseZip64ExtendedInfo never reads it because b is 0.
            if (dataSize > 0) {
               byte[] recordData = new byte[dataSize];
               System.arraycopy(data, offset, recordData, 0, dataSize);
               record.c = recordData;
            }
            offset += dataSize;
            records.add(record);
         }
         size = records.size();
      } catch (IOException e) {
         throw new J3.a_2(e);
      }
      if (size > 0) {
         return records;
      }
      return null;
   }

   /**
    * Reads the local header at the entry's offset j and fills gaps from the central entry: b, c
    * and d values of 0 or less take the central ones. The offset must already be final, so the
    * central directory, with any zip64 override, has to be read first.
    */
   public L3.f_2 readLocalFileHeader(L3.e entry) throws J3.a_2 {
      RandomAccessFile file = (RandomAccessFile) this.first;
      long headerOffset = entry.j;
      L3.h zip64Info = entry.p;
      if (zip64Info != null) {
         long zip64Offset = zip64Info.c;
         int offsetSign = zip64Offset < 0L ? -1 : zip64Offset == 0L ? 0 : 1;
      }
      // A negative offset throws before any seek.
      if (headerOffset < 0L) {
         throw new J3.a_2("invalid local header offset");
      }
      try {
         file.seek(headerOffset);
         L3.f_2 header = new L3.f_2();
         header.i = -1;
         header.b = 0L;
         header.d = 0L;
         byte[] shortBuffer = new byte[2];
         byte[] intBuffer = new byte[4];
         readIntoBuffer(file, intBuffer);
         if (l2.a_2.E(intBuffer) != 67324752L) {
            throw new J3.a_2("invalid local header signature for file: " + entry.k);
         }
         readIntoBuffer(file, shortBuffer);
         l2.a_2.I(0, shortBuffer);
         readIntoBuffer(file, shortBuffer);
         header.m = (l2.a_2.I(0, shortBuffer) & 0x800) != 0;
         byte flags = shortBuffer[0];
         if ((flags & 1) != 0) {
            header.h = true;
         }
         String flagBits = Integer.toBinaryString(flags);
         if (flagBits.length() >= 4) {
            flagBits.charAt(3);
         }
         readIntoBuffer(file, shortBuffer);
         header.a = l2.a_2.I(0, shortBuffer);
         readIntoBuffer(file, intBuffer);
         l2.a_2.E(intBuffer);
         readIntoBuffer(file, intBuffer);
         header.b = l2.a_2.E(intBuffer);
         readIntoBuffer(file, intBuffer);
         header.c = l2.a_2.H(expandToEightBytes(intBuffer));
         readIntoBuffer(file, intBuffer);
         header.d = l2.a_2.H(expandToEightBytes(intBuffer));
         readIntoBuffer(file, shortBuffer);
         int nameLength = l2.a_2.I(0, shortBuffer);
         readIntoBuffer(file, shortBuffer);
         // e keeps the raw extra length, which is added into the data offset below even when no
         // records can be parsed from it.
         int extraLength = header.e = l2.a_2.I(0, shortBuffer);
         int headerLength = 30;
         if (nameLength > 0) {
            byte[] nameBytes = new byte[nameLength];
            readIntoBuffer(file, nameBytes);
            String name = n2.c_2.l(nameBytes, header.m);
            header.f = name.indexOf(":" + System.getProperty("file.separator")) >= 0
                  ? name.substring(name.indexOf(":" + System.getProperty("file.separator")) + 2) : name;
            headerLength = 30 + nameLength;
         } else {
            header.f = null;
         }
         int extraFieldLength = header.e;
         if (extraFieldLength > 0) {
            header.k = readExtraDataRecords(extraFieldLength);
         }
         // Start of the entry's data. The 30 equals the bytes read before the name:
         // 4+2+2+2+4+4+4+4+2+2. With offset 1000, a 10-byte name and 20 extra bytes, g is 1000 +
         // 40 + 20 = 1060.
         header.g = headerOffset + (headerLength + extraLength);
         header.j = entry.o;
         ArrayList records = header.k;
         if (records != null && records.size() > 0) {
            // Only the two sizes are taken from the local record; the parsed offset and disk
            // values are ignored.
            L3.h info = parseZip64ExtendedInfo(header.k, header.d, header.c, -1L, -1);
            if (info != null) {
               long uncompressedSize = info.b;
               if (uncompressedSize != -1L) {
                  header.d = uncompressedSize;
               }
               long compressedSize = info.a;
               if (compressedSize != -1L) {
                  header.c = compressedSize;
               }
            }
         }
         ArrayList aesRecords = header.k;
         if (aesRecords != null && aesRecords.size() > 0) {
            L3.a_2 aesData = parseAesExtraData(header.k);
            if (aesData != null) {
               header.l = aesData;
               header.i = 99;
            }
         }
         // When h is set and no 39169 record was found, i becomes 1 if bit 0x40 of the flags byte
         // is set, otherwise 0. Flags byte 0x41 gives 1; 0x01 gives 0.
         if (header.h && header.i != 99) {
            if ((flags & 0x40) == 64) {
               header.i = 1;
            } else {
               header.i = 0;
            }
         }
         // Fallbacks from the central entry. Its c is masked to the low 32 bits first.
         if (header.b <= 0L) {
            header.b = entry.c & 0xffffffffL;
         }
         if (header.c <= 0L) {
            header.c = entry.e;
         }
         if (header.d <= 0L) {
            header.d = entry.f;
         }
         return header;
      } catch (IOException e) {
         throw new J3.a_2(e);
      }
   }

   /**
    * Counts down the lock's holders under this object's monitor. At zero, the lock is removed from
    * the map and offered to the pool in second, which is kept to at most 10. A safeKey with no
    * entry fails checkNotNull, and a count already below 1 throws.
    */
   public void releaseLock(String safeKey) {
      a1.b_2 lock;
      synchronized (this) {
         Object found = ((HashMap) this.first).get(safeKey);
         Preconditions.checkNotNull(found, "Argument must not be null");
         lock = (a1.b_2) found;
         int holders = lock.b;
         if (holders < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                  + ", interestedThreads: " + lock.b);
         }
         // Example: holders 2 leaves 1 and the lock stays mapped. Holders 1 reaches 0, so the
         // entry is removed and checked to be the same lock object before it is pooled.
         if ((lock.b = holders - 1) == 0) {
            a1.b_2 removed = (a1.b_2) ((HashMap) this.first).remove(safeKey);
            if (!removed.equals(lock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock
                     + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }
            a1.c_2 pool = (a1.c_2) this.second;
            synchronized (pool.a) {
               if (pool.a.size() < 10) {
                  pool.a.offer(removed);
               }
            }
         }
      }
      // Runs after the monitor is left, so the monitor isn't held during the unlock of lock.a. It
      // happens whether or not the count reached zero.
      lock.a.unlock();
   }

   /**
    * Walks backward from head.d and takes the last value of the first non-empty bucket. Buckets
    * found empty on the way are unlinked, removed from the map, and their keys passed to a().
    * Returns null once the walk reaches head.
    */
   public Object removeLast() {
      Z0.c_2 head = (Z0.c_2) this.first;
      Z0.c_2 last = head.d;
      while (true) {
         boolean reachedHead = last.equals(head);
         Object value = null;
         if (reachedHead) {
            return null;
         }
         ArrayList values = last.b;
         int size;
         if (values != null) {
            size = values.size();
         } else {
            size = 0;
         }
         if (size > 0) {
            ArrayList remaining = last.b;
            size--;
            value = remaining.remove(size);
         }
         if (value != null) {
            return value;
         }
         // drop the empty entry and move on to the one before it
         Z0.c_2 previous = last.d;
         previous.c = last.c;
         last.c.d = previous;
         HashMap entries = (HashMap) this.second;
         Z0.h key = last.a;
         entries.remove(key);
         key.a();
         // last.d still points to the previous bucket after the unlink, because only its
         // neighbours' links changed.
         last = last.d;
      }
   }

   /**
    * Writes through a pending slot. The new state is always stored in f, but a main-thread post of
    * j is scheduled only when f held the sentinel A_2.k, so several calls before j runs cause a
    * single post. Afterwards second's j or k is called for r_2 and G0.p_2 states.
    */
   public void setState(com.bumptech.glide.d_2 state) {
      A_2 liveData = (A_2) this.first;
      int postNeeded;
      synchronized (liveData.a) {
         postNeeded = liveData.f == A_2.k ? 1 : 0;
         liveData.f = state;
      }
      if (postNeeded != 0) {
         m.b_2 executor = m.b_2.W();
         Runnable postRunnable = liveData.j;
         m.d_2 delegate = executor.e;
         // The main-looper handler is created at most once: g is checked without the lock and
         // again inside it, so racing callers don't each make one.
         if (delegate.g == null) {
            Object lock = delegate.e;
            synchronized (lock) {
               if (delegate.g == null) {
                  delegate.g = m.d_2.W(Looper.getMainLooper());
               }
            }
         }
         delegate.g.post(postRunnable);
      }
      if (state instanceof r_2) {
         ((k_2) this.second).j((r_2) state);
         return;
      }
      if (state instanceof G0.p_2) {
         G0.p_2 failure = (G0.p_2) state;
         ((k_2) this.second).k(failure.e);
      }
   }

   /**
    * Replaces second while holding first's monitor. The default constructor gives first a fresh
    * Object for this.
    */
   public void setGuardedValue(s0_2 value) {
      synchronized (this.first) {
         this.second = value;
      }
   }

   /**
    * Returns whatever b() stored in first.
    */
   @Override
   public Object a() {
      return (W.z_2) this.first;
   }

   /**
    * Returns true in every case; when bit 4 of metadata.c is set, nothing is added. Otherwise the
    * W.z_2 holder is created on first use, wrapping the sequence itself if it is Spannable or a
    * SpannableString copy of it otherwise, and an x_2 span is set from start to end.
    */
   @Override
   public boolean b(CharSequence sequence, int start, int end, w_2 metadata) {
      if ((metadata.c & 4) > 0) {
         return true;
      }
      if ((W.z_2) this.first == null) {
         this.first = new W.z_2(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
      }
      x_2 span = new x_2(metadata);
      ((W.z_2) this.first).setSpan(span, start, end, 33);
      return true;
   }

   /**
    * Ignores stale failures. The error is passed on, with the fetcher's data source, only when the
    * generator's active load data is the very object this callback was made for.
    */
   @Override
   public void onLoadFailed(Exception error) {
      Y0.A_2 generator = (Y0.A_2) this.second;
      ModelLoader.LoadData loadData = (ModelLoader.LoadData) this.first;
      ModelLoader.LoadData activeLoadData = generator.f;
      if (activeLoadData != null && activeLoadData == loadData) {
         Y0.h callback = generator.b;
         Y0.d_2 originalKey = generator.g;
         DataFetcher fetcher = loadData.fetcher;
         callback.b(originalKey, error, fetcher, fetcher.getDataSource());
      }
   }

   /**
    * Applies the same identity check as onLoadFailed. Non-null data that the generator's cache
    * strategy accepts for this data source is kept in generator.e, and l(2) is called instead of
    * the callback. Anything else, including null data, goes straight to callback.a with the
    * original key.
    */
   @Override
   public void onDataReady(Object data) {
      Y0.A_2 generator = (Y0.A_2) this.second;
      ModelLoader.LoadData loadData = (ModelLoader.LoadData) this.first;
      ModelLoader.LoadData activeLoadData = generator.f;
      if (activeLoadData != null && activeLoadData == loadData) {
         DiskCacheStrategy cacheStrategy = generator.a.p;
         if (data != null && cacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
            generator.e = data;
            generator.b.l(2);
            return;
         }
         Y0.h callback = generator.b;
         Key sourceKey = loadData.sourceKey;
         DataFetcher fetcher = loadData.fetcher;
         callback.a(sourceKey, data, fetcher, fetcher.getDataSource(), generator.g);
      }
   }

   /**
    * Runs O1.y_2 with the context in first, the string in second and value. SUCCESS is returned
    * whatever e() does, unless it throws.
    */
   @Override
   public l_2 e(String value) {
      I sharedValue = M_2.l;
      M_2 sharedUtils = K1.p_2.C.c;
      new O1.y_2((Context) this.first, (String) this.second, value, null).e();
      return l_2.SUCCESS;
   }

   /**
    * Computes key bytes block by block. Each block starts from the salt plus a 4-byte block number
    * and runs the given number of Mac rounds, where each round's output is the next round's input
    * and is XORed into the block. The object in second is built from parameters.d on first use,
    * but d() receives the password on every call.
    */
   public byte[] deriveKey(int keyLength, char[] password) {
      byte[] passwordBytes = new byte[password.length];
      for (int index = 0; index < password.length; index++) {
         // Each char keeps only its low 8 bits: 'A' (65) stays 65, while U+0141 becomes 0x41.
         passwordBytes[index] = (byte) password[index];
      }
      E.d_2 currentMac = (E.d_2) this.second;
      E.d_2 parameters = (E.d_2) this.first;
      if (currentMac == null) {
         this.second = new E.d_2((String) parameters.d);
      }
      ((E.d_2) this.second).d(passwordBytes);
      if (keyLength == 0) {
         keyLength = ((E.d_2) this.second).b;
      }
      E.d_2 mac = (E.d_2) this.second;
      byte[] salt = (byte[]) parameters.c;
      int iterations = parameters.b;
      if (salt == null) {
         salt = new byte[0];
      }
      int macLength = mac.b;
      // Example: keyLength 32 with a 20-byte Mac gives partialBlock 1, blockCount 2 and
      // lastBlockLength 12, so 40 bytes are computed and the first 32 returned. keyLength 0 has
      // already been replaced by one full Mac length.
      int partialBlock = keyLength % macLength > 0 ? 1 : 0;
      int blockCount = keyLength / macLength + partialBlock;
      int lastBlockLength = keyLength - (blockCount - 1) * macLength;
      byte[] derived = new byte[blockCount * macLength];
      int position = 0;
      for (int block = 1; block <= blockCount; block++) {
         int blockLength = mac.b;
         byte[] blockBytes = new byte[blockLength];
         byte[] input = new byte[salt.length + 4];
         System.arraycopy(salt, 0, input, 0, salt.length);
         int length = salt.length;
         // append the big-endian block index to the salt
         input[length] = (byte) (block / 16777216);
         input[length + 1] = (byte) (block / 65536);
         input[length + 2] = (byte) (block / 256);
         input[length + 3] = (byte) block;
         // With 0 iterations the loop body never runs and the block stays all zeros.
         for (int iteration = 0; iteration < iterations; iteration++) {
            input = ((Mac) mac.c).doFinal(input);
            for (int index = 0; index < blockLength; index++) {
               blockBytes[index] ^= input[index];
            }
         }
         System.arraycopy(blockBytes, 0, derived, position, blockLength);
         position += macLength;
      }
      // Trims only when the last block is partial. When keyLength is a multiple of the Mac length,
      // the full array is returned as is.
      if (lastBlockLength < macLength) {
         byte[] trimmed = new byte[keyLength];
         System.arraycopy(derived, 0, trimmed, 0, keyLength);
         return trimmed;
      }
      return derived;
   }

   /**
    * Notifies ancestors before this level. When the manager in second has a parent v, the same
    * dispatch runs on parent.j().l with true, which recurses up to the top before the local list
    * in first is examined.
    */
   public void dispatchFirst(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchFirst(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first, like dispatchFirst. It also reads fragmentManager.t.f before anything else, so
    * t must be non-null even when there is no parent.
    */
   public void dispatchSecond(boolean fromChild) {
      F_2 fragmentManager = (F_2) this.second;
      AppCompatActivity hostContext = fragmentManager.t.f;
      b0.p_2 parent = fragmentManager.v;
      if (parent != null) {
         parent.j().l.dispatchSecond(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Ends the animator in first at once. The verbose log names the operation in second and is
    * written only when F_2.F(2) returns true.
    */
   @Override
   public void onCancel() {
      ((Animator) this.first).end();
      if (F_2.F(2)) {
         Log.v("FragmentManager", "Animator from operation " + (Q_2) this.second + " has been canceled.");
      }
   }

   /**
    * Same upward recursion; the flag passed to the parent is always true, whatever this call
    * received.
    */
   public void dispatchThird(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchThird(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Logs the URL in first with the error's text, then passes null to b() of the t_2 in second.
    */
   @Override
   public void k(Z3_2 error) {
      String description = error.toString();
      P1.j_2.i("Failed to load URL: " + (String) this.first + "\n" + description);
      ((t_2) this.second).b(null);
   }

   /**
    * Forwards to the parent's handler first, then looks at the local list.
    */
   public void dispatchFourth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchFourth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Parent-first like the other dispatch methods; a manager whose v is null handles it only at
    * its own level.
    */
   public void dispatchFifth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchFifth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Creates an instance of the class in second through the allocator chosen by the Class
    * constructor. Any failure is rethrown unchecked, with a message naming the type.
    */
   @Override
   public Object n() {
      Class type = (Class) this.second;
      try {
         return ((b3.d_2) this.first).i(type);
      } catch (Exception e) {
         throw new RuntimeException("Unable to create instance of " + type
               + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
               e);
      }
   }

   /**
    * Reapplies insets from the padding recorded in second, so repeated calls don't add insets
    * twice: each fitted side is recomputed as initial padding plus the current inset. Margins take
    * the side insets only when enabled and different, and setLayoutParams runs only if a margin
    * changed.
    */
   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      L2.m_2 initialPadding = (L2.m_2) this.second;
      int start = initialPadding.a;
      C2.d_2 owner = (C2.d_2) this.first;
      Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      Insets gestures = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
      int topInset = systemBars.top;
      BottomSheetBehavior behavior = (BottomSheetBehavior) owner.b;
      // The top system-bar inset is stored in behavior.w on every call, whatever the fit flags
      // say.
      behavior.w = topInset;
      boolean isRtl = L2.k_2.e(view);
      int paddingBottom = view.getPaddingBottom();
      int paddingLeft = view.getPaddingLeft();
      int paddingRight = view.getPaddingRight();
      boolean fitBottom = behavior.o;
      if (fitBottom) {
         paddingBottom = (behavior.v = insets.getSystemWindowInsetBottom()) + initialPadding.c;
      }
      int end = initialPadding.b;
      boolean fitLeft = behavior.p;
      int leftInset = systemBars.left;
      if (fitLeft) {
         // Sides swap in RTL: the left edge starts from initialPadding.b when RTL and from .a
         // otherwise. In LTR with a = 16 and a left inset of 24, paddingLeft becomes 40.
         paddingLeft = (isRtl ? end : start) + leftInset;
      }
      boolean fitRight = behavior.q;
      int rightInset = systemBars.right;
      if (fitRight) {
         paddingRight = (!isRtl ? end : start) + rightInset;
      }
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      boolean marginLeft = behavior.s;
      // layoutChanged starts at 1 and drops to marginChanged unless the top margin is changed, so
      // a changed top margin alone still forces setLayoutParams.
      int layoutChanged = 1;
      int marginChanged;
      if (marginLeft && layoutParams.leftMargin != leftInset) {
         layoutParams.leftMargin = leftInset;
         marginChanged = 1;
      } else {
         marginChanged = 0;
      }
      if (behavior.t && layoutParams.rightMargin != rightInset) {
         layoutParams.rightMargin = rightInset;
         marginChanged = 1;
      }
      if (behavior.u) {
         int topMargin = layoutParams.topMargin;
         int insetTop = systemBars.top;
         if (topMargin != insetTop) {
            layoutParams.topMargin = insetTop;
         } else {
            layoutChanged = marginChanged;
         }
      } else {
         layoutChanged = marginChanged;
      }
      if (layoutChanged != 0) {
         view.setLayoutParams(layoutParams);
      }
      view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
      boolean useGestureInsets = owner.a;
      if (useGestureInsets) {
         behavior.m = gestures.bottom;
      }
      // The peek height is updated only when the bottom padding or the gesture inset was applied;
      // either way the insets are returned unchanged.
      if (!fitBottom && !useGestureInsets) {
         return insets;
      }
      behavior.updatePeekHeight(false);
      return insets;
   }

   /**
    * Same parent-first recursion through parent.j().l as the other dispatch methods.
    */
   public void dispatchSixth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchSixth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Like dispatchSecond, it reads the host from fragmentManager.t.f before forwarding to the
    * parent.
    */
   public void dispatchSeventh(boolean fromChild) {
      F_2 fragmentManager = (F_2) this.second;
      AppCompatActivity hostContext = fragmentManager.t.f;
      b0.p_2 parent = fragmentManager.v;
      if (parent != null) {
         parent.j().l.dispatchSeventh(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Recurses upward before the local list is read, so the topmost manager is reached first.
    */
   public void dispatchEighth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchEighth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * The parent call passes true, marking it as coming from a child.
    */
   public void dispatchNinth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchNinth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Forwards upward first; without a parent only the local list is read.
    */
   public void dispatchTenth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchTenth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Variant 11 prints the two slots as bounds. Variant 23 lists each bucket from head.c onward as
    * {key:count} and trims the trailing ', ', giving for example 'GroupedLinkedMap( {k1:2}, {k2:0}
    * )'. Other variants use Object's text.
    */
   @Override
   public String toString() {
      switch (this.variant) {
      case 11:
         return "Bounds{lower=" + this.first + " upper=" + this.second + "}";
      case 23: {
         StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
         Z0.c_2 head = (Z0.c_2) this.first;
         Z0.c_2 current = head.c;
         boolean hasEntries = false;
         while (!current.equals(head)) {
            builder.append('{');
            builder.append(current.a);
            builder.append(':');
            ArrayList values = current.b;
            builder.append(values != null ? values.size() : 0);
            builder.append("}, ");
            current = current.c;
            hasEntries = true;
         }
         if (hasEntries) {
            // Deletes the ', ' after the final bucket. The deletion is skipped for an empty list,
            // which prints 'GroupedLinkedMap(  )'.
            builder.delete(builder.length() - 2, builder.length());
         }
         return builder.append(" )").toString();
      }
      default:
         return super.toString();
      }
   }

   /**
    * Parent-first, like the other dispatch methods in this class.
    */
   public void dispatchEleventh(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchEleventh(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * The parent is reached through v of the manager in second and parent.j().l.
    */
   public void dispatchTwelfth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchTwelfth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * The same upward call is made with true before the local list is read.
    */
   public void dispatchThirteenth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchThirteenth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Recurses to the parent first; the local list is read afterwards.
    */
   public void dispatchFourteenth(boolean fromChild) {
      b0.p_2 parent = ((F_2) this.second).v;
      if (parent != null) {
         parent.j().l.dispatchFourteenth(true);
      }
      Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
      if (iterator.hasNext()) {
         if (iterator.next() != null) {
            throw new ClassCastException();
         }
         if (fromChild) {
            throw null;
         }
         throw null;
      }
   }

   /**
    * Moves key's bucket to just after head, creating an empty bucket when none exists, and removes
    * its last value; returns null when it has none. A new bucket is mapped and moved even when the
    * call returns null, so later put calls find it.
    */
   public Object get(Z0.h key) {
      HashMap entries = (HashMap) this.second;
      Z0.c_2 entry = (Z0.c_2) entries.get(key);
      if (entry == null) {
         entry = new Z0.c_2(key);
         entries.put(key, entry);
      } else {
         key.a();
      }
      // unlink the entry and move it right after the head
      Z0.c_2 previous = entry.d;
      previous.c = entry.c;
      entry.c.d = previous;
      Z0.c_2 head = (Z0.c_2) this.first;
      // Both neighbours are updated so the circular list stays consistent in both directions.
      entry.d = head;
      entry.c = head.c;
      entry.c.d = entry;
      entry.d.c = entry;
      ArrayList values = entry.b;
      int size;
      if (values != null) {
         size = values.size();
      } else {
         size = 0;
      }
      if (size > 0) {
         ArrayList remaining = entry.b;
         size--;
         // Takes values from the end of the list, so a bucket hands them out in the reverse of the
         // order put added them.
         return remaining.remove(size);
      }
      return null;
   }

   /**
    * Same query shape as getTagsForWorkSpec, returning each work_spec_id whose prerequisite is
    * prerequisiteId. Duplicates are kept because the query has no DISTINCT.
    */
   public ArrayList getDependentWorkSpecIds(String prerequisiteId) {
      r0.h query = r0.h.d(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
      if (prerequisiteId == null) {
         query.i(1);
      } else {
         query.k(1, prerequisiteId);
      }

      r0.g_2 database = (WorkDatabase_Impl) this.first;
      database.b();
      Cursor cursor = database.g(query);

      ArrayList result;
      try {
         result = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
         }
      } finally {
         cursor.close();
         query.l();
      }

      return result;
   }

   /**
    * Leaves both slots null. The flag isn't stored; it only selects this overload.
    */
   public ArchiveHelper(int variant, boolean unused) {
      this.variant = variant;
   }

   /**
    * root is not stored: the back button goes to first and the web view to second.
    */
   public ArchiveHelper(ConstraintLayout root, ImageView backButton, View webView, int variant) {
      this.variant = variant;
      this.first = backButton;
      this.second = webView;
   }

   /**
    * Stores the two slots in argument order.
    */
   public ArchiveHelper(Object first, int variant, Object second) {
      this.variant = variant;
      this.first = first;
      this.second = second;
   }

   /**
    * Takes second before first, the reverse of the three-argument form. The flag only selects this
    * overload.
    */
   public ArchiveHelper(Object second, Object first, int variant, boolean unused) {
      this.variant = variant;
      this.second = second;
      this.first = first;
   }

   /**
    * Every variant keeps the database in first. Variants 15, 16 and 17 pass 1, 3 or 6 to P0.b_2,
    * and any other variant passes 0; insertInTransaction uses this pair.
    */
   public ArchiveHelper(WorkDatabase_Impl database, int variant) {
      this.variant = variant;
      switch (variant) {
      case 15:
         this.first = database;
         this.second = new P0.b_2(database, 1);
         return;
      case 16:
         this.first = database;
         this.second = new P0.b_2(database, 3);
         return;
      case 17:
         this.first = database;
         this.second = new P0.b_2(database, 6);
         return;
      default:
         this.first = database;
         this.second = new P0.b_2(database, 0);
      }
   }

   /**
    * Starts with an empty copy-on-write list, so the dispatch methods of a fresh instance only
    * forward to the parent. Keeps the manager whose parent they consult.
    */
   public ArchiveHelper(F_2 fragmentManager) {
      this.variant = 28;
      this.first = new CopyOnWriteArrayList<>();
      this.second = fragmentManager;
   }

   /**
    * Used by readArchiveModel, readExtraDataRecords and readLocalFileHeader. second is left for
    * readArchiveModel to set.
    */
   public ArchiveHelper(RandomAccessFile file) {
      this.variant = 5;
      this.first = file;
   }

   /**
    * Exactly one slot is set: the Animation goes in first with second null.
    */
   public ArchiveHelper(Animation animation) {
      this.variant = 27;
      this.first = animation;
      this.second = null;
   }

   /**
    * Mirror of the Animation overload: the Animator goes in second and first is null.
    */
   public ArchiveHelper(Animator animator) {
      this.variant = 27;
      this.first = null;
      this.second = animator;
   }

   /**
    * Unboxes pairwise, colors[i] into first and positions[i] into second. positions must be at
    * least as long as colors and hold no nulls, or the loop throws.
    */
   public ArchiveHelper(ArrayList colors, ArrayList positions) {
      this.variant = 2;
      int size = colors.size();
      this.first = new int[size];
      this.second = new float[size];
      for (int index = 0; index < size; index++) {
         ((int[]) this.first)[index] = (Integer) colors.get(index);
         ((float[]) this.second)[index] = (Float) positions.get(index);
      }
   }

   /**
    * Two colors placed at positions 0 and 1.
    */
   public ArchiveHelper(int startColor, int endColor) {
      this.variant = 2;
      this.first = new int[]{startColor, endColor};
      this.second = new float[]{0.0F, 1.0F};
   }

   /**
    * Three colors spaced evenly at 0, 0.5 and 1.
    */
   public ArchiveHelper(int startColor, int centerColor, int endColor) {
      this.variant = 2;
      this.first = new int[]{startColor, centerColor, endColor};
      this.second = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * Attaches the watcher, then installs the shared factory, which is created once under Y.a_2.a
    * with a check both before and inside the lock. If the lookup of DynamicLayout$ChangeWatcher
    * fails, Y.a_2.c stays unset, but the factory is still published and used.
    */
   public ArchiveHelper(EditText editText) {
      this.variant = 21;
      this.first = editText;
      Y.i watcher = new Y.i(editText);
      this.second = watcher;
      editText.addTextChangedListener(watcher);
      if (Y.a_2.b == null) {
         Object lock = Y.a_2.a;
         synchronized (lock) {
            if (Y.a_2.b == null) {
               Y.a_2 factory = new Y.a_2();
               try {
                  Y.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                        Y.a_2.class.getClassLoader());
               } catch (Throwable ignored) {
                  // the class may be missing on this platform
               }
               Y.a_2.b = factory;
            }
         }
      }
      editText.setEditableFactory(Y.a_2.b);
   }

   /**
    * Picks an allocator by trying, in order, sun.misc.Unsafe.allocateInstance,
    * ObjectStreamClass.newInstance with the constructor id of Object, and
    * ObjectInputStream.newInstance. Each failure falls through to the next, with b3.r_2 as the
    * last resort; n() then uses whichever one was chosen.
    */
   public ArchiveHelper(Class type) {
      this.variant = 29;
      this.second = type;
      b3.d_2 allocator;
      try {
         Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
         Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
         unsafeField.setAccessible(true);
         Object unsafe = unsafeField.get(null);
         Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
         allocator = new b3.o_2(unsafe, allocateInstance);
      } catch (Exception e) {
         try {
            Class[] idParameterTypes = {Class.class};
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", idParameterTypes);
            getConstructorId.setAccessible(true);
            // The id of Object's constructor is fetched once here and passed to b3.p_2 together
            // with newInstance.
            int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
            Class[] instanceParameterTypes = {Class.class, int.class};
            Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", instanceParameterTypes);
            newInstance.setAccessible(true);
            allocator = new b3.p_2(constructorId, newInstance);
         } catch (Exception e2) {
            try {
               Class[] parameterTypes = {Class.class, Class.class};
               Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", parameterTypes);
               newInstance.setAccessible(true);
               allocator = new b3.q_2(newInstance);
            } catch (Exception e3) {
               allocator = new b3.r_2();
            }
         }
      }
      this.first = allocator;
   }
}
