/*
 * Builds the regatta metamodel in code when the class is initialized. The constructor first
 * creates one classifier per Java class, then adds the features described by short strings, and
 * then sets opposites, defaults and supertypes. ModelObject finds its EClass here by simple class
 * name. The nested factory creates instances by reflection and converts enums and times to and
 * from XMI text.
 */
package com.ixrorex.rw.model.regatta;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.utils.datetime.DateTimeUtils;
import com.ixrorex.utils.datetime.castor.Time;

import java.text.ParseException;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The regatta model (the crew splits included), built in code */
public class RegattaPackage extends EPackageImpl {
	public static final String eNS_URI = "http://www.ixrorex.com/rw/regatta";

	public static final RegattaPackage eINSTANCE = new RegattaPackage();

	public interface Literals {
		EAttribute RACE__RACE_STATUS = eINSTANCE.getRace_RaceStatus();
	}

	private RegattaPackage() {
		super(eNS_URI, new Factory());
		setName("regatta");
		setNsPrefix("regatta");
		setNsURI(eNS_URI);
		// Every classifier must exist before any feature is added, because features look their
		// types up by name among them.
		for (Class<?> javaClass : new Class<?>[] { Regatta.class, Race.class, Stage.class, RaceCourse.class, TimingMilestone.class,
				RacingCrew.class, Results.class, SplitResult.class, DailySchedule.class, TimeSlot.class, RaceActivity.class,
				BreakActivity.class, RaceSplits.class, RacingCrewSplits.class, MilestoneResultSet.class, CapturedSplit.class,
				Time.class, RaceStatusType.class, StageFormatCategory.class, SplitApprovalFlow.class, CapturedResultsVersion.class }) {
			// For example, RaceStatusType becomes an EEnum with literals SCHEDULED to SCRATCHED
			// valued 0 to 4, Time becomes an EDataType, and Race becomes an EClass.
			EClassifier classifier = javaClass.isEnum() ? eEnum(javaClass) : javaClass == Time.class
					? EcoreFactory.eINSTANCE.createEDataType() : EcoreFactory.eINSTANCE.createEClass();
			// The simple name is the key that getEClass and features use to look classifiers up,
			// so these names must be distinct.
			classifier.setName(javaClass.getSimpleName());
			classifier.setInstanceClass(javaClass);
			getEClassifiers().add(classifier);
		}

		// each feature is its name and type, a reference contained when "+" follows, and many when "*" does
		features(Regatta.class, "name EString", "races Race+*", "raceCourses RaceCourse+*", "stages Stage+*",
				"dailySchedules DailySchedule+*", "raceSplits RaceSplits+*");
		features(Race.class, "name EString", "raceStatus RaceStatusType", "stage Stage", "raceCourse RaceCourse",
				"racingCrews RacingCrew+*");
		features(Stage.class, "name EString", "format StageFormatCategory");
		features(RaceCourse.class, "name EString", "timingMilestone TimingMilestone+*");
		features(TimingMilestone.class, "name EString", "splitApprovalFlow SplitApprovalFlow",
				"expectedVersions CapturedResultsVersion*");
		features(RacingCrew.class, "name EString", "status EString", "race Race", "results Results+");
		features(Results.class, "splitResult SplitResult+*");
		features(SplitResult.class, "timingMilestone TimingMilestone", "time ELong");
		features(DailySchedule.class, "name EString", "timeSlots TimeSlot+*");
		features(TimeSlot.class, "startTime Time", "duration Time", "fixedStartTime EBoolean");
		features(RaceActivity.class, "race Race", "bowNumberGap EInt");
		features(BreakActivity.class, "name EString");
		features(RaceSplits.class, "race Race", "racingCrewSplits RacingCrewSplits+*");
		features(RacingCrewSplits.class, "racingCrew RacingCrew", "milestoneResultSet MilestoneResultSet+*");
		features(MilestoneResultSet.class, "timingMilestone TimingMilestone", "capturedSplit CapturedSplit+*",
				"selectedSplitResultVersion CapturedResultsVersion");
		features(CapturedSplit.class, "version CapturedResultsVersion", "splitResult SplitResult+");

		// The contained racingCrews list and each crew's race are made opposites, so changing one
		// end updates the other. race is transient, so it is not written to XMI.
		EReference racingCrews = (EReference) feature(Race.class, "racingCrews"), race = (EReference) feature(RacingCrew.class, "race");
		racingCrews.setEOpposite(race);
		race.setEOpposite(racingCrews);
		race.setTransient(true);
		((EAttribute) feature(RacingCrew.class, "status")).setDefaultValueLiteral("OK");
		// Unsettable lets the selected version tell "never chosen" apart from a chosen value.
		feature(MilestoneResultSet.class, "selectedSplitResultVersion").setUnsettable(true);
		getEClass(TimeSlot.class).setAbstract(true);
		// Both activities gain TimeSlot's startTime, duration and fixedStartTime, which TimeSlot's
		// getters read by name.
		getEClass(RaceActivity.class).getESuperTypes().add(getEClass(TimeSlot.class));
		getEClass(BreakActivity.class).getESuperTypes().add(getEClass(TimeSlot.class));
	}

	/**
	 * The cast fails for enums and Time, because they are not EClasses.
	 */
	public EClass getEClass(Class<?> javaClass) {
		return (EClass) getEClassifier(javaClass.getSimpleName());
	}

	public EAttribute getRace_RaceStatus() {
		return (EAttribute) feature(Race.class, "raceStatus");
	}

	public EAttribute getBreakActivity_Name() {
		return (EAttribute) feature(BreakActivity.class, "name");
	}

	public EAttribute getTimeSlot_Duration() {
		return (EAttribute) feature(TimeSlot.class, "duration");
	}

	public EAttribute getTimeSlot_StartTime() {
		return (EAttribute) feature(TimeSlot.class, "startTime");
	}

	public EAttribute getTimeSlot_FixedStartTime() {
		return (EAttribute) feature(TimeSlot.class, "fixedStartTime");
	}

	public EAttribute getRaceActivity_BowNumberGap() {
		return (EAttribute) feature(RaceActivity.class, "bowNumberGap");
	}

	public EAttribute getSplitResult_Time() {
		return (EAttribute) feature(SplitResult.class, "time");
	}

	private EStructuralFeature feature(Class<?> javaClass, String name) {
		return getEClass(javaClass).getEStructuralFeature(name);
	}

	private void features(Class<?> javaClass, String... features) {
		for (String feature : features) {
			// For example, splitting "races Race+*" on space, plus or star gives races and Race,
			// and the trailing empty strings are dropped.
			String[] nameAndType = feature.split("[ +*]");
			EClassifier type = getEClassifier(nameAndType[1]);
			// Types that are not the package's own, such as EString, ELong and EBoolean, come from
			// the Ecore package.
			type = type == null ? EcorePackage.eINSTANCE.getEClassifier(nameAndType[1]) : type;
			// A type that is an EClass gives a reference; enums, Time and Ecore data types give
			// attributes.
			EStructuralFeature structuralFeature = type instanceof EClass ? EcoreFactory.eINSTANCE.createEReference()
					: EcoreFactory.eINSTANCE.createEAttribute();
			structuralFeature.setName(nameAndType[0]);
			structuralFeature.setEType(type);
			// A trailing star makes the feature many-valued, upper bound -1; otherwise it holds
			// one value.
			structuralFeature.setUpperBound(feature.endsWith("*") ? -1 : 1);
			// The cast holds only for class types, so a plus may follow only a reference type.
			if (feature.contains("+")) {
				((EReference) structuralFeature).setContainment(true);
			}
			getEClass(javaClass).getEStructuralFeatures().add(structuralFeature);
		}
	}

	private EEnum eEnum(Class<?> enumClass) {
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		// Each literal keeps its enum constant as the instance, with the ordinal as value and the
		// constant's name as name and literal.
		for (Object constant : enumClass.getEnumConstants()) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(((ModelEnum) constant).getName());
			literal.setValue(((ModelEnum) constant).getValue());
			literal.setInstance((ModelEnum) constant);
			eEnum.getELiterals().add(literal);
		}
		return eEnum;
	}

	/** Creates the model's objects from their classes, and converts its enumerations and times for XMI */
	private static class Factory extends EFactoryImpl {

		@Override
		public EObject create(EClass eClass) {
			try {
				// Uses the Java class's no-argument constructor. An abstract class such as
				// TimeSlot fails and comes out as an IllegalArgumentException.
				return (EObject) eClass.getInstanceClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}

		@Override
		public Object createFromString(EDataType eDataType, String value) {
			if (eDataType instanceof EEnum) {
				// ModelEnum makes the literal equal to the constant's name, so XMI stores enums by
				// name.
				return ((EEnum) eDataType).getEEnumLiteralByLiteral(value).getInstance();
			}
			if (eDataType.getInstanceClass() == Time.class) {
				try {
					// A parse failure is rethrown unchecked.
					return Time.parseTime(value);
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
			}
			return super.createFromString(eDataType, value);
		}

		@Override
		public String convertToString(EDataType eDataType, Object value) {
			if (value instanceof Time) {
				// A time is written from its long value in the HHMMSSHH format of DateTimeUtils.
				return DateTimeUtils.formatTimeHHMMSSHH(((Time) value).toLong());
			}
			return super.convertToString(eDataType, value);
		}
	}
}
