/*
 * Describes the instruments request and response pair as one shared request type whose id is 8.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;

public class InstrumentsMessageType implements RequestType<InstrumentsRequestTO, InstrumentsResponseTO> {
   public static final InstrumentsMessageType instance = new InstrumentsMessageType();

   @Override
   public int getId() {
      return 8;
   }
}
