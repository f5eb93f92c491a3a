package app.auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import s6.b_2;

/**
 * Rebuilds a GoogleSignInAccount from field ids 1 to 12, read in any order until dataPosition
 * reaches end.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = b_2.o(parcel);
      String stringField2 = null;
      String stringField3 = null;
      String stringField4 = null;
      String stringField5 = null;
      Uri uri = null;
      String stringField7 = null;
      String stringField9 = null;
      ArrayList scopes = null;
      String stringField11 = null;
      String stringField12 = null;
      long longField8 = 0L;
      int intField1 = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of header are the field id. A repeated id overwrites the earlier value.
         // An absent id leaves its field null, or 0 for intField1 and longField8.
         switch((char)header) {
         case 1:
            intField1 = b_2.k(parcel, header);
            break;
         case 2:
            stringField2 = b_2.d(parcel, header);
            break;
         case 3:
            stringField3 = b_2.d(parcel, header);
            break;
         case 4:
            stringField4 = b_2.d(parcel, header);
            break;
         case 5:
            stringField5 = b_2.d(parcel, header);
            break;
         case 6:
            uri = (Uri)b_2.c(parcel, header, Uri.CREATOR);
            break;
         case 7:
            stringField7 = b_2.d(parcel, header);
            break;
         case 8:
            longField8 = b_2.l(parcel, header);
            break;
         case 9:
            stringField9 = b_2.d(parcel, header);
            break;
         case 10:
            Parcelable.Creator creator = Scope.CREATOR;
            int size = b_2.m(parcel, header);
            int start = parcel.dataPosition();
            // A zero-length scopes field gives null, not an empty list.
            if (size == 0) {
               scopes = null;
            } else {
               ArrayList list = parcel.createTypedArrayList(creator);
               // Jumps to the field's end by its stated size, whatever createTypedArrayList
               // consumed.
               parcel.setDataPosition(start + size);
               scopes = list;
            }
            break;
         case 11:
            stringField11 = b_2.d(parcel, header);
            break;
         case 12:
            stringField12 = b_2.d(parcel, header);
            break;
         // Ids other than 1 to 12 go to b_2.n and set no field.
         default:
            b_2.n(parcel, header);
         }
      }

      b_2.h(parcel, end);
      return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
   }

   public final Object[] newArray(int size) {
      return new GoogleSignInAccount[size];
   }
}
