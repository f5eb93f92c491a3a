package app.auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInAccountFactory;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Rebuilds a GoogleSignInAccount from field ids 1 to 12, read in any order until dataPosition
 * reaches end.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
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
            intField1 = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            stringField2 = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            stringField3 = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            stringField4 = SafeParcelReader.createString(parcel, header);
            break;
         case 5:
            stringField5 = SafeParcelReader.createString(parcel, header);
            break;
         case 6:
            uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            break;
         case 7:
            stringField7 = SafeParcelReader.createString(parcel, header);
            break;
         case 8:
            longField8 = SafeParcelReader.readLong(parcel, header);
            break;
         case 9:
            stringField9 = SafeParcelReader.createString(parcel, header);
            break;
         case 10:
            Parcelable.Creator creator = Scope.CREATOR;
            int size = SafeParcelReader.readSize(parcel, header);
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
            stringField11 = SafeParcelReader.createString(parcel, header);
            break;
         case 12:
            stringField12 = SafeParcelReader.createString(parcel, header);
            break;
         // Ids other than 1 to 12 go to SafeParcelReader.skipUnknownField and set no field.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return GoogleSignInAccountFactory.create(intField1, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
   }

   public final Object[] newArray(int size) {
      return new GoogleSignInAccount[size];
   }
}
