/*
 * Parcelable creator that rebuilds a MethodInvocation from a safe-parcel stream. createFromParcel
 * reads the object header to learn where the object ends, then reads field headers until that
 * position, dispatching each on its field id and skipping unknown ids. Fields absent from the
 * parcel keep defaults of zero or null, except fifthInt, which stays -1. ensureAtEnd then checks
 * that reading stopped exactly at the end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int firstInt = 0;
      String firstString = null;
      String secondString = null;
      long firstLong = 0L;
      long secondLong = 0L;
      int thirdInt = 0;
      int secondInt = 0;
      int fourthInt = 0;
      int fifthInt = -1;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits of the header, which hold the field id.
         switch ((char) header) {
            case 1:
               firstInt = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               secondInt = SafeParcelReader.readInt(parcel, header);
               break;
            case 3:
               thirdInt = SafeParcelReader.readInt(parcel, header);
               break;
            case 4:
               firstLong = SafeParcelReader.readLong(parcel, header);
               break;
            case 5:
               secondLong = SafeParcelReader.readLong(parcel, header);
               break;
            case 6:
               firstString = SafeParcelReader.createString(parcel, header);
               break;
            case 7:
               secondString = SafeParcelReader.createString(parcel, header);
               break;
            case 8:
               fourthInt = SafeParcelReader.readInt(parcel, header);
               break;
            case 9:
               fifthInt = SafeParcelReader.readInt(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Constructor order differs from field id order: ids 1, 2, 3, 4, 5 come first, then the
      // strings with ids 6 and 7, then ids 8 and 9.
      return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MethodInvocation[size];
   }
}
