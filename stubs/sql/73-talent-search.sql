-- Find talent and My students (app/ui/OrgTalent.kt): candidates who opted in to be found by recruiters
-- (profiles.talent_visible) searched by an organisation's recruiters (org_talent_search). A card
-- carries the candidate's public code; the name only once the organisation unlocked the profile
-- (org_unlocks).

alter table public.profiles
  add column if not exists talent_visible boolean not null default false,
  add column if not exists open_to_work   boolean not null default false,
  add column if not exists skills         text[]  not null default '{}',
  add column if not exists years          int;

-- {cards: [{ref, code, name, headline, city, country, stage, years, skills, open_to_work,
-- unlocked, pending}], remaining_today, has_more}, 20 a page; p_q matches headline, skills or city.
create or replace function public.org_talent_search(
  p_org uuid, p_q text default null, p_skills text[] default null, p_city text default null, p_country text default null,
  p_min_years int default null, p_stage text default null, p_open_only boolean default false, p_page int default 0)
returns jsonb language plpgsql stable security definer set search_path = public as $$
begin
  if coalesce(private.org_role(p_org), 'interviewer') = 'interviewer' then
    raise exception 'Not a recruiter of this organisation' using errcode = '42501';
  end if;
  return (with hits as (
      select p.* from public.profiles p
      where p.talent_visible and p.id <> auth.uid()
        and (coalesce(trim(p_q), '') = '' or p.headline ilike '%' || trim(p_q) || '%' or p.city ilike '%' || trim(p_q) || '%'
             or exists (select 1 from unnest(p.skills) s where s ilike '%' || trim(p_q) || '%'))
        and (p_skills is null or p.skills && p_skills)
        and (coalesce(trim(p_city), '') = '' or p.city ilike trim(p_city))
        and (p_country is null or p.country_code = p_country)
        and (p_min_years is null or coalesce(p.years, 0) >= p_min_years)
        and (coalesce(p_stage, '') = '' or p.life_stage = p_stage)
        and (not coalesce(p_open_only, false) or p.open_to_work)
      order by p.open_to_work desc, p.updated_at desc, p.id
      offset greatest(coalesce(p_page, 0), 0) * 20 limit 21)
    select jsonb_build_object(
      'cards', coalesce((select jsonb_agg(jsonb_build_object(
          'ref', h.id, 'code', 'OC-' || upper(left(md5(h.id::text), 6)),
          'name', case when u.candidate_id is not null then h.full_name end,
          'headline', h.headline, 'city', h.city, 'country', h.country_code, 'stage', h.life_stage, 'years', h.years,
          'skills', to_jsonb(h.skills), 'open_to_work', h.open_to_work, 'unlocked', u.candidate_id is not null,
          'pending', exists (select 1 from public.org_contact_requests r where r.org_id = p_org and r.candidate_id = h.id and r.status = 'pending')) order by h.open_to_work desc, h.updated_at desc, h.id)
        from (select * from hits limit 20) h
        left join public.org_unlocks u on u.org_id = p_org and u.candidate_id = h.id and u.status = 'active'), '[]'::jsonb),
      'remaining_today', null,
      'has_more', (select count(*) from hits) > 20));
end $$;

-- My students (app/ui/OrgTalent.kt's OrgStudents): an institution's own students, those on its
-- placement roster who consented (placement_roster), as cards with their name, branch and year;
-- p_q matches name, branch, headline or skills; 20 a page.
create or replace function public.org_my_students(p_org uuid, p_q text default null, p_page int default 0)
returns jsonb language plpgsql stable security definer set search_path = public as $$
begin
  if coalesce(private.org_role(p_org), 'interviewer') = 'interviewer' then
    raise exception 'Not a staff member of this institution' using errcode = '42501';
  end if;
  return (select coalesce(jsonb_agg(jsonb_build_object(
      'ref', s.user_id, 'name', coalesce(nullif(trim(s.full_name), ''), 'Student'), 'course', s.branch,
      'year', s.graduation_year::text, 'headline', s.headline, 'city', s.city, 'skills', to_jsonb(s.skills),
      'own_student', true) order by s.full_name, s.user_id), '[]'::jsonb)
    from (select r.user_id, r.branch, r.graduation_year, p.full_name, p.headline, p.city, p.skills
          from public.placement_roster r join public.profiles p on p.id = r.user_id
          where r.org_id = p_org and r.status = 'consented'
            and (coalesce(trim(p_q), '') = '' or p.full_name ilike '%' || trim(p_q) || '%' or r.branch ilike '%' || trim(p_q) || '%'
                 or p.headline ilike '%' || trim(p_q) || '%' or exists (select 1 from unnest(p.skills) k where k ilike '%' || trim(p_q) || '%'))
          order by p.full_name, r.user_id
          offset greatest(coalesce(p_page, 0), 0) * 20 limit 20) s);
end $$;
